package com.ralmedex.chahot.ui.activity

import android.os.Handler
import com.ralmedex.chahot.bean.MessageInfo
import com.ralmedex.chahot.bean.TransBean
import com.ralmedex.chahot.http.Translate

/**
 * Each callback appends msgInfo exactly once, then posts the list refresh to the main thread.
 */
class AddMessageTranslateCallback(val activity: VideoChatActivity2, private val msgInfo: MessageInfo) : Translate.transCallback {

    override fun success(str: String, po: String, msg: String) {
        activity.transBeans.clear()
        // Only a JSON array is parsed; any other reply, or an array without a translation, keeps
        // the message untranslated.
        if(str.startsWith("[")) {
            val transBeanList = activity.gson.fromJson<MutableList<TransBean>>(str, AddMessageTransListType().type)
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

    override fun error(str: String, position: String, msg: String) {
        //不翻译消息，原样放入消息列表
        activity.msgList.add(msgInfo)
        val handler = Handler(activity.mainLooper)
        handler.post(AddMessageErrorRunnable(this))
    }
}
