package com.ralmedex.chahot.bean

/** Bound PayPal account. */
data class AddPaypalBean(var account: String? = null)
