package com.ralmedex.chahot.bean

/** Complaint options a caller can pick after a call. */
data class DialogSettlementComplainBean(var data: MutableList<DialogSettlementComplainInfo>? = null)
