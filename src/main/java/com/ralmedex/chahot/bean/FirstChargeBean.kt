package com.ralmedex.chahot.bean

/** First-recharge offer. */
data class FirstChargeBean(var show: Boolean = false)
