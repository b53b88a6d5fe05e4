package com.ralmedex.chahot.bean

/** VIP subscription gears. */
data class SubscriptionBean(var data: List<RechargeSortInfo>? = null)
