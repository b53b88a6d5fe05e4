package com.ralmedex.chahot.bean

/** Chat line in the call screen: [msg] as sent, [transMsg] as translated. */
data class MessageInfo(var msg: String? = null, var isSelf: Boolean = false, var transMsg: String? = null)
