package com.ralmedex.chahot.bean

/** Order prepared for a recharge. */
data class RechargeOrderBean(var orderId: String? = null)
