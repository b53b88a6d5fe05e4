/*
 * Binds each list of emoji beans to one page, which holds its own grid RecyclerView with spanCount
 * columns and an even margin around every cell. Each bind gives the page a fresh inner adapter for
 * that page's list. A click in the inner grid is mapped back to the bean at that position and
 * passed to selectItemListener.
 */
package com.ralmedex.chahot.ui.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralmedex.chahot.R
import com.ralmedex.chahot.bean.NewEmojiBean
import com.ralmedex.chahot.view.SpaceItemDecoration
import com.lmy.baselibs.utils.ScreenUtil

class NewEmojiPageAdapter(mContext: Context, datas: List<List<NewEmojiBean>>,val spanCount:Int) : BaseQuickAdapter<List<NewEmojiBean>, BaseViewHolder>(R.layout.item_fragment_new_emoji,datas){

    var margin:Int? = 0
    var width:Int? = 0

    init {
        // Half of 8dp goes on each side of every cell, so two neighbouring cells end up 8dp apart;
        // at 2x density that is 16px / 2 = 8px per side.
        margin = (ScreenUtil.dp2px(mContext, 8f)/2).toInt()
        width = ((ScreenUtil.screenWidth(mContext) - ScreenUtil.dp2px(mContext, 10f)) / (spanCount / 2)).toInt()
    }

    override fun convert(helper: BaseViewHolder?, item: List<NewEmojiBean>?) {
        val recyclerView = helper?.getView<RecyclerView>(R.id.emojiPageContainer)
        val manager = GridLayoutManager(mContext, spanCount)
        // A new decoration is built on every bind but added only on first setup; adding it on each
        // bind would stack the spacing on recycled pages.
        val decoration = SpaceItemDecoration(margin!!, margin!!, margin!!, margin!!)
        // set up the inner grid only once per recycled view
        if (recyclerView?.layoutManager == null) {
            recyclerView!!.addItemDecoration(decoration)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = manager
        }
        val pageItemAdapter = EmojiPageItemAdapter(item!!)
        recyclerView?.adapter = pageItemAdapter
        // The lambda captures this page's list, so the position indexes the bean shown on this
        // page; clicks are dropped while selectItemListener is null.
        pageItemAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = item[position]
            selectItemListener?.selectItem(bean)
        }
    }

    var selectItemListener:SelectItemListener? = null

    interface SelectItemListener {
        fun selectItem(item: NewEmojiBean)
    }
}
