package com.ralmedex.chahot.bean

/** Channel state; [status] 1 = active. */
data class ChannelVersionInfo(
    var status: Int = 0,
    var displays: Map<String, Boolean> = emptyMap()
)
