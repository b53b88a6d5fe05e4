/*
 * Posted by AddMessageTranslateCallback.success when the reply is not a JSON array; it marks the
 * last msgList entry as inserted and scrolls rclv_msg to that position.
 */
package com.ralmedex.chahot.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.ralmedex.chahot.R

class AddMessageUntranslatedRunnable(private val callback: AddMessageTranslateCallback) : Runnable {
    override fun run() {
        if (callback.activity.msgAdapter != null) {
            callback.activity.msgAdapter!!.notifyItemInserted(callback.activity.msgList.size - 1)
        }
        callback.activity.findViewById<RecyclerView>(R.id.rclv_msg).scrollToPosition(callback.activity.msgList.size - 1)
    }
}
