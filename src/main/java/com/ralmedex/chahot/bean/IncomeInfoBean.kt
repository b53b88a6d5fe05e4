package com.ralmedex.chahot.bean

/** One line of the coin income statement. */
data class IncomeInfoBean(var token: Int = 0, var createTime: String? = null)
