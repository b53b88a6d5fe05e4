package com.ralmedex.chahot.request

/** [type]: 1 preset text, 2 image and preset text, 3 image only, 4 neither. */
data class AkeySendMsgRequest(var type: Int, var msgId: Int, var msgText: String, var imgStr: String, var imgHeight: Int, var imgWidth: Int)
