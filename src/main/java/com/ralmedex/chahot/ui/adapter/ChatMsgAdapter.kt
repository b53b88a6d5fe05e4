package com.ralmedex.chahot.ui.adapter

import android.view.Gravity
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralmedex.chahot.R
import com.ralmedex.chahot.bean.MessageInfo

/**
 * Chat lines of the call and chat screens, own ones on the right. The translation shows under the
 * text when there is one that differs from it. Works on the list it is given, so a screen adds to
 * that list and notifies.
 */
class ChatMsgAdapter(data: MutableList<MessageInfo>) : BaseQuickAdapter<MessageInfo, BaseViewHolder>(R.layout.item_chat_msg, data) {

    override fun convert(helper: BaseViewHolder?, item: MessageInfo?) {
        (helper?.itemView as LinearLayout).gravity = if (item?.isSelf == true) Gravity.END else Gravity.START
        helper.setText(R.id.tv_msg, item?.msg)
        helper.setText(R.id.tv_trans, item?.transMsg)
        helper.setGone(R.id.tv_trans, !item?.transMsg.isNullOrEmpty() && item?.transMsg != item?.msg)
    }
}
