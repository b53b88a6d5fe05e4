/*
 * Posted to the main looper by AddMessageTranslateCallback.success after a translated message is
 * appended; it notifies the adapter of the last msgList entry and scrolls rclv_msg there.
 */
package com.ralmedex.chahot.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.ralmedex.chahot.R

class AddMessageTranslatedRunnable(private val callback: AddMessageTranslateCallback) : Runnable {
    override fun run() {
        if (callback.activity.msgAdapter != null) {
            callback.activity.msgAdapter!!.notifyItemInserted(callback.activity.msgList.size - 1)
        }
        callback.activity.findViewById<RecyclerView>(R.id.rclv_msg).scrollToPosition(callback.activity.msgList.size - 1)
    }
}
