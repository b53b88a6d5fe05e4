package com.ralmedex.chahot.bean

/** Withdrawal just applied for; [token] in coins. */
data class ExtractApplyBean(var token: Int = 0)
