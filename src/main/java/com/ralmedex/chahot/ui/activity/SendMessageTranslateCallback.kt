package com.ralmedex.chahot.ui.activity

import android.os.Handler
import com.ralmedex.chahot.bean.MessageInfo
import com.ralmedex.chahot.bean.TransBean
import com.ralmedex.chahot.http.Translate
import kotlin.jvm.internal.Ref

/**
 * 消息发送回调 用于翻译回调
 */
class SendMessageTranslateCallback(val activity: VideoChatActivity2, private val message: MessageInfo, private val text: Ref.ObjectRef<String>) : Translate.transCallback {
    /**
     * Clears the shared transBeans first, so it holds only this reply's beans.
     */
    override fun success(str: String, po: String, msg: String) {
        activity.transBeans.clear()
        // Only a JSON array counts as translated; other replies, and an array without a
        // translation, fall back to text.element.
        if(str.startsWith("[")) {
            val transBeanList = activity.gson.fromJson<MutableList<TransBean>>(str, SendMessageTransListType().type)
            activity.transBeans.addAll(transBeanList)
            //将翻译后的消息存入消息列表
            message.transMsg = activity.transBeans.firstOrNull()?.translations?.firstOrNull()?.text ?: text.element
            activity.msgList.add(message)
            val handler = Handler(activity.mainLooper)
            handler.post(SendMessageTranslatedRunnable(this))
        } else{
            //将未翻译的消息存入消息列表
            message.transMsg = text.element
            activity.msgList.add(message)
            val handler = Handler(activity.mainLooper)
            handler.post(SendMessageUntranslatedRunnable(this))
        }
    }

    /**
     * Failure still shows the message, using the original text as transMsg.
     */
    override fun error(str: String, position: String, msg: String) {
        //把原消息直接放入消息列表
        message.transMsg = text.element
        activity.msgList.add(message)
        val handler = Handler(activity.mainLooper)
        handler.post(SendMessageErrorRunnable(this))
    }
}
