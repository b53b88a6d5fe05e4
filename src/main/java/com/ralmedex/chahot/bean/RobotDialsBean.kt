package com.ralmedex.chahot.bean

/** Body of socket message 8 (robot call). */
data class RobotDialsBean(
    var callId: Long? = null,
    var callerHead: String? = null,
    var callerName: String? = null,
    var callerId: String? = null
)
