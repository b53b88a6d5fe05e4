package com.ralmedex.chahot.bean

import java.io.Serializable

/** Call handed to the call screen; [callType] 0 = this side calls, 1 = incoming call. */
data class VideoChatBean(
    var channel: String?,
    var token: String?,
    var headIcon: String?,
    var nickName: String?,
    var uuid: String?,
    var callType: Int,
    var price: Int?
) : Serializable
