/*
 * Posted by SendMessageTranslateCallback.success when the reply is not a JSON array; it refreshes
 * and scrolls to the newest msgList entry.
 */
package com.ralmedex.chahot.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.ralmedex.chahot.R

class SendMessageUntranslatedRunnable(private val sendMessageTranslateCallback: SendMessageTranslateCallback) : Runnable{
    override fun run() {
        if (sendMessageTranslateCallback.activity.msgAdapter != null) {
            // size - 1 is the message just appended; for example, it is index 4 in a five-entry
            // list.
            sendMessageTranslateCallback.activity.msgAdapter!!.notifyItemInserted(sendMessageTranslateCallback.activity.msgList.size - 1)
        }
        sendMessageTranslateCallback.activity.findViewById<RecyclerView>(R.id.rclv_msg).scrollToPosition(sendMessageTranslateCallback.activity.msgList.size - 1)
    }
}
