package com.ralmedex.chahot.request

/** [videoSceneCode]: where the call starts, "CALL" or "MATCH". */
data class CallRequest(var uuid: String?, var videoSceneCode: String)
