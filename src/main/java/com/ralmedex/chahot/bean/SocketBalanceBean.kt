package com.ralmedex.chahot.bean

/** Body of socket message 18 (balance update). */
data class SocketBalanceBean(var token: String? = null)
