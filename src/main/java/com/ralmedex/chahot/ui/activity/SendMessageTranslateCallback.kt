/*
 * Handles the Translator reply for a message being sent. It sets transMsg, appends the message to
 * the activity's msgList and posts a runnable on the main looper that notifies the adapter and
 * scrolls the list. Unlike the receive path, transMsg is always non-null here: it falls back to
 * the original text on a non-array reply, on a missing translation or on an error.
 */
package com.ralmedex.chahot.ui.activity

import android.os.Handler
import com.ralmedex.chahot.bean.MessageInfo
import com.ralmedex.chahot.bean.TransBean
import com.ralmedex.chahot.http.Translator

/**
 * 消息发送回调 用于翻译回调
 */
class SendMessageTranslateCallback(val activity: VideoChatActivity2, private val message: MessageInfo, private val text: String) : Translator.TranslateCallback {
    override fun success(result: String, json: String, sourceText: String) {
        // transBeans is shared by the whole activity, so it is emptied first and firstOrNull reads
        // only this reply's entries.
        activity.transBeans.clear()
        // Only a JSON array counts as translated; other replies, and an array without a
        // translation, fall back to text.
        if(result.startsWith("[")) {
            val transBeanList = activity.gson.fromJson<MutableList<TransBean>>(result, SendMessageTransListType().type)
            activity.transBeans.addAll(transBeanList)
            //将翻译后的消息存入消息列表
            message.transMsg = activity.transBeans.firstOrNull()?.translations?.firstOrNull()?.text ?: text
            activity.msgList.add(message)
            val handler = Handler(activity.mainLooper)
            handler.post(SendMessageTranslatedRunnable(this))
        } else{
            //将未翻译的消息存入消息列表
            message.transMsg = text
            activity.msgList.add(message)
            val handler = Handler(activity.mainLooper)
            handler.post(SendMessageUntranslatedRunnable(this))
        }
    }

    override fun error(failure: String, json: String, sourceText: String) {
        //把原消息直接放入消息列表
        message.transMsg = text
        activity.msgList.add(message)
        val handler = Handler(activity.mainLooper)
        handler.post(SendMessageErrorRunnable(this))
    }
}
