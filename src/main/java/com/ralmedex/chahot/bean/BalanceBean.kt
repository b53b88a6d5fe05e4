package com.ralmedex.chahot.bean

/** [token] is the coin balance. */
data class BalanceBean(var token: Int = 0)
