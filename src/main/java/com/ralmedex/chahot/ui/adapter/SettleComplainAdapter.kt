package com.ralmedex.chahot.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralmedex.chahot.R
import com.ralmedex.chahot.bean.SettlementComplainInfo

/** The complaints users left, shown read-only to the anchor after a call. */
class SettleComplainAdapter(datas: List<SettlementComplainInfo>) :
    BaseQuickAdapter<SettlementComplainInfo, BaseViewHolder>(R.layout.item_settle_complain, datas) {

    override fun convert(helper: BaseViewHolder?, item: SettlementComplainInfo?) {
        helper?.setText(R.id.tvComplain, item?.content)
    }
}
