package com.ralmedex.chahot.request

/** [black]: also put the user on the block list. */
data class ReportRequest(var uuid: String?, var content: String?, var black: Boolean)
