package com.ralmedex.chahot.bean

/** A complaint users left on the anchor, shown in the anchor's after-call view. */
data class SettlementComplainInfo(var content: String? = null)
