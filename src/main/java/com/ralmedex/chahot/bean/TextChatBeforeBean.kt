package com.ralmedex.chahot.bean

/** Whether this user may text the other side. */
data class TextChatBeforeBean(var canChat: Boolean = false)
