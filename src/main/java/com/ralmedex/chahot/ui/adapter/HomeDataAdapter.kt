/*
 * Binds each home grid cell from the item's baseInfo: the showHead picture cut to 300, the name,
 * and a free or busy status icon. Nothing is registered for clicks, so taps reach the host only as
 * whole-item clicks.
 */
package com.ralmedex.chahot.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.bean.HomeData
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.ext.joinCutSourcePath

/** Grid cell of a home menu page: picture, name and whether the anchor is free (1) or busy. */
class HomeDataAdapter(datas: List<HomeData>) : BaseQuickAdapter<HomeData, BaseViewHolder>(R.layout.item_home_data, datas) {

    override fun convert(helper: BaseViewHolder?, item: HomeData?) {
        helper?.getView<SimpleDraweeView>(R.id.sdv_home)?.setImageURI(AppConstants.instance.joinCutSourcePath(item?.baseInfo?.showHead, 300))
        helper?.setText(R.id.tv_name, item?.baseInfo?.name)
        // Only videoStatus 1 gives the free icon; any other value, or a missing baseInfo or item,
        // gives the busy one.
        helper?.getView<ImageView>(R.id.iv_video_state)?.setImageResource(
            if (item?.baseInfo?.videoStatus == 1) R.drawable.icon_status_free_bg else R.drawable.icon_status_busy_bg
        )
    }
}
