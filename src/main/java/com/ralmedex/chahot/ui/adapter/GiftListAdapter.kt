/*
 * Binds each gift cell: its width is forced to itemWidth, its selected state comes from isSelect,
 * and it shows the icon, name and price. The cell only mirrors isSelect, so moving the pick means
 * changing the flags and rebinding.
 */
package com.ralmedex.chahot.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.bean.GiftInfo
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.ext.joinCutSourcePath

/** The gifts of one panel page, each cell [itemWidth] px wide; the picked gift is shown selected. */
class GiftListAdapter(datas: List<GiftInfo>, private val itemWidth: Int) :
    BaseQuickAdapter<GiftInfo, BaseViewHolder>(R.layout.item_gift_list, datas) {

    override fun convert(helper: BaseViewHolder?, item: GiftInfo?) {
        // Changes the existing layout params in place; a view with no params yet keeps its
        // inflated width.
        helper?.itemView?.layoutParams?.width = itemWidth
        helper?.itemView?.isSelected = item?.isSelect == true
        helper?.getView<SimpleDraweeView>(R.id.sdiv_gift)?.setImageURI(AppConstants.instance.joinCutSourcePath(item?.icon, 100))
        helper?.setText(R.id.tv_name, item?.name)
        // A null price gives null text, which shows empty rather than "null".
        helper?.setText(R.id.tvGiftPrice, item?.price?.toString())
    }
}
