package com.ralmedex.chahot.bean

/** Preset one-key message; [selected] is its pick state in the dialog. */
data class AKeyMsgSendBean(var content: String?, var id: Int, var selected: Boolean)
