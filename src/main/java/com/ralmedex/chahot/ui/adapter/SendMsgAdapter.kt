/*
 * Binds each preset message to a list row, showing its content as the text and its selected flag
 * as the row's selected state.
 */
package com.ralmedex.chahot.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralmedex.chahot.R
import com.ralmedex.chahot.bean.AKeyMsgSendBean

/** The preset one-key messages; the picked one is shown selected. */
class SendMsgAdapter(datas: List<AKeyMsgSendBean>) : BaseQuickAdapter<AKeyMsgSendBean, BaseViewHolder>(R.layout.item_send_msg, datas) {

    override fun convert(helper: BaseViewHolder?, item: AKeyMsgSendBean?) {
        helper?.setText(R.id.tv_msg, item?.content)
        // A null item or a null flag leaves the row unselected.
        helper?.itemView?.isSelected = item?.selected == true
    }
}
