/*
 * Binds each complaint option's text and copies its select flag into the row's selected state. The
 * row only reflects select, so changing the pick means updating the flags and rebinding.
 */
package com.ralmedex.chahot.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralmedex.chahot.R
import com.ralmedex.chahot.bean.DialogSettlementComplainInfo

/** Complaint options of the complaint dialog; a picked option is shown selected. */
class DialogSettleComplainAdapter(datas: List<DialogSettlementComplainInfo>) :
    BaseQuickAdapter<DialogSettlementComplainInfo, BaseViewHolder>(R.layout.item_settle_complain, datas) {

    override fun convert(helper: BaseViewHolder?, item: DialogSettlementComplainInfo?) {
        helper?.setText(R.id.tvComplain, item?.content)
        // A null item or a null select both count as not selected.
        helper?.itemView?.isSelected = item?.select == true
    }
}
