package com.ralmedex.chahot.event

import com.ralmedex.chahot.bean.SocketBalanceBean

/**
 * Posted when the socket pushes a new coin balance.
 */
class BalanceEvent(val bean: SocketBalanceBean)
