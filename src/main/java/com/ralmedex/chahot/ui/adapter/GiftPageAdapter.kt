/*
 * Shows gifts as pages, each page a list of GiftInfo bound into its own inner grid backed by a
 * GiftListAdapter. Tapping an unselected gift clears the other flags on that page, records it in
 * selectItem, restyles the send button and tells selectItemListener.
 */
package com.ralmedex.chahot.ui.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralmedex.chahot.R
import com.ralmedex.chahot.bean.GiftInfo
import com.ralmedex.chahot.view.SpaceItemDecoration
import com.lmy.baselibs.utils.ScreenUtil

class GiftPageAdapter(mContext: Context, datas: List<List<GiftInfo>>, val spanCount: Int, var sendGift: TextView?) :
    BaseQuickAdapter<List<GiftInfo>, BaseViewHolder>(R.layout.item_reward_pager, datas) {

    var selectItemListener: SelectItemListener? = null
    var mSendGift: TextView? = sendGift
    var selectItem:GiftInfo?=null
    var margin: Int? = 0
    var width: Int? = 0
    var oldPosition: Int = -1

    /**
     * For example a 1080px screen at density 3 with spanCount 8 gives width (1080 - 30) / 4 =
     * 262px.
     */
    init {
        // Half of 4dp, e.g. 12px at density 3 gives 6, used for all four sides of the inner grid's
        // decoration.
        margin = ScreenUtil.dp2px(mContext, 4f) / 2
        // item width: screen width minus side padding, shared by half the span count
        width = (ScreenUtil.screenWidth(mContext) - ScreenUtil.dp2px(mContext, 10f)) / (spanCount / 2)
    }

    override fun convert(helper: BaseViewHolder?, item: List<GiftInfo>?) {
        val view = helper?.getView<RecyclerView>(R.id.reward_page_container)

        // A fresh inner adapter is made on every bind, so its click listener below always works on
        // this page's list.
        val giftAdapter = GiftListAdapter(item!!, width!!)

        val gridLayoutManager = GridLayoutManager(mContext, spanCount)

        val itemDecoration = SpaceItemDecoration(this.margin!!, this.margin!!, this.margin!!, this.margin!!)

        // Decoration and layout manager are set only on the first bind; a recycled page view keeps
        // them, so decorations do not pile up.
        if (view?.layoutManager == null) {
            view!!.addItemDecoration(itemDecoration)
            view.setHasFixedSize(true)
            view.layoutManager = gridLayoutManager
        }
        view!!.adapter = giftAdapter
        giftAdapter.setOnItemClickListener { adapter, view, position ->
            var selectItem=item[position]
            // Tapping the already selected gift does nothing; only flags in this page's list are
            // cleared before the inner grid is redrawn.
            if(!selectItem.isSelect) {
                for (i: Int in 0 until item.size) {
                    if (i == position) {
                        selectItem.isSelect = true
                    } else {
                        item[i].isSelect = false
                    }
                }
                this@GiftPageAdapter.selectItem = selectItem
                mSendGift?.setBackgroundResource(R.drawable.shape_btn_block_bg)
                selectItemListener?.selectItem(this@GiftPageAdapter.selectItem)
                giftAdapter.notifyDataSetChanged()
            }
        }
    }

    public interface SelectItemListener {
        fun selectItem(item: GiftInfo?)
    }

}
