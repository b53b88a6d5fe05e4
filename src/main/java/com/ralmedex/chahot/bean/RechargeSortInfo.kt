package com.ralmedex.chahot.bean

/** A recharge gear: [token] coins for [price]. */
data class RechargeSortInfo(var id: String? = null, var productId: String? = null, var price: String? = null, var token: Int = 0)
