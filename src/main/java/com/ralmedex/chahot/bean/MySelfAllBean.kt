package com.ralmedex.chahot.bean

/** Own account summary; [token] is the coin balance. */
data class MySelfAllBean(var uuid: String? = null, var name: String? = null, var headIcon: String? = null, var token: Int = 0)
