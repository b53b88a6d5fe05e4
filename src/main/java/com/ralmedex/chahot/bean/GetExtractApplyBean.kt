package com.ralmedex.chahot.bean

/** Withdrawable amount; [token] in coins. */
data class GetExtractApplyBean(var token: Int = 0)
