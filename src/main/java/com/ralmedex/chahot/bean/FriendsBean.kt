package com.ralmedex.chahot.bean

/** One page of friends. */
data class FriendsBean(var data: List<FriendsInfoBean>? = null)
