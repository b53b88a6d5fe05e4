package com.ralmedex.chahot.bean

/** Whether a quick reply may be sent. */
data class VarifyBeforeReplayBean(var canReply: Boolean = false)
