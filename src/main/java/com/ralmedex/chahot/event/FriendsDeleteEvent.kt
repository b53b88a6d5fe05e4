package com.ralmedex.chahot.event

import com.ralmedex.chahot.bean.FriendsInfoBean

/**
 * Posted after a friend was deleted.
 */
class FriendsDeleteEvent(val item: FriendsInfoBean)
