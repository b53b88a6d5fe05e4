package com.ralmedex.chahot.bean

/** A call in the history list: the other side and when the call was. */
data class CallHistoryBean(var uuid: String? = null, var headIcon: String? = null, var nickName: String? = null, var callTime: String? = null)
