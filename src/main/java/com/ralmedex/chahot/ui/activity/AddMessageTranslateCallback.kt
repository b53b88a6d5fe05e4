/*
 * Handles the Translator reply for an incoming message. It may set transMsg, then appends the
 * message to the activity's msgList and posts a runnable on the main looper that notifies the
 * adapter and scrolls the list. The runnable reads msgList.size - 1, so it expects this message to
 * still be last when it runs.
 */
package com.ralmedex.chahot.ui.activity

import android.os.Handler
import com.ralmedex.chahot.bean.MessageInfo
import com.ralmedex.chahot.bean.TransBean
import com.ralmedex.chahot.http.Translator

class AddMessageTranslateCallback(val activity: VideoChatActivity2, private val msgInfo: MessageInfo) : Translator.TranslateCallback {

    override fun success(result: String, json: String, sourceText: String) {
        // transBeans is shared by the whole activity, so it is emptied first and firstOrNull sees
        // only this reply's entries.
        activity.transBeans.clear()
        // Only a JSON array is parsed; any other reply, or an array without a translation, keeps
        // the message untranslated.
        if(result.startsWith("[")) {
            val transBeanList = activity.gson.fromJson<MutableList<TransBean>>(result, AddMessageTransListType().type)
            activity.transBeans.addAll(transBeanList)
            //将翻译完的消息放入消息列表
            msgInfo.transMsg = activity.transBeans.firstOrNull()?.translations?.firstOrNull()?.text
            activity.msgList.add(msgInfo)
            val handler = Handler(activity.mainLooper)
            handler.post(AddMessageTranslatedRunnable(this))
        } else{
            //将未翻译的消息放入消息列表
            activity.msgList.add(msgInfo)
            val handler = Handler(activity.mainLooper)
            handler.post(AddMessageUntranslatedRunnable(this))
        }
    }

    override fun error(failure: String, json: String, sourceText: String) {
        //不翻译消息，原样放入消息列表
        activity.msgList.add(msgInfo)
        val handler = Handler(activity.mainLooper)
        handler.post(AddMessageErrorRunnable(this))
    }
}
