package com.ralmedex.chahot.bean

/** Caller info fetched for an incoming IM call. */
data class CallInfoBean(var callInfo: CallInfo = CallInfo()) {
    data class CallInfo(
        var channel: String? = null,
        var headIcon: String? = null,
        var nickName: String? = null,
        var uuid: String? = null
    )
}
