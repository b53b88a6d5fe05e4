package com.ralmedex.chahot.bean

/** State of the video certification. */
data class VideoAuthBean(var status: Int = 0, var videoSource: String? = null, var videoCover: String? = null)
