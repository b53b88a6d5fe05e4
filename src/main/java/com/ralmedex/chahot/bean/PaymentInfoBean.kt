package com.ralmedex.chahot.bean

/** A payment way of the recharge page. */
data class PaymentInfoBean(var type: String? = null, var name: String? = null)
