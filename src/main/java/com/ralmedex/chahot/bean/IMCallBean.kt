package com.ralmedex.chahot.bean

/** Body of socket message 2 (incoming IM call). */
data class IMCallBean(var callId: String? = null)
