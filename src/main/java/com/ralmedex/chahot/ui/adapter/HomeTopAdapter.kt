/*
 * Binds each top pick: name, avatar cut to 300, and a status icon and label from status, where
 * only 1 counts as free.
 */
package com.ralmedex.chahot.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.bean.HomeCTopData
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.ext.joinCutSourcePath

/** The top picks of the call-screen home: HomeCFragment keeps them here and shows the first three in its own slots. */
class HomeTopAdapter(datas: List<HomeCTopData>) :
    BaseQuickAdapter<HomeCTopData, BaseViewHolder>(R.layout.item_home_c_data, datas) {

    override fun convert(helper: BaseViewHolder?, item: HomeCTopData?) {
        helper?.setText(R.id.topName, item?.userName)
        helper?.getView<SimpleDraweeView>(R.id.topSource)?.setImageURI(AppConstants.instance.joinCutSourcePath(item?.headIcon, 300))
        val free = item?.status == 1
        helper?.setImageResource(R.id.ivOnlineState, if (free) R.drawable.icon_status_free_bg else R.drawable.icon_status_busy_bg)
        helper?.setText(R.id.tvOnlineState, if (free) R.string.active else R.string.profile_state)
        // setGone hides the view when its flag is false, so only free picks show a call button.
        helper?.setGone(R.id.topCall, free)
        // Registered on every bind, including busy rows whose button is gone and so cannot be
        // tapped; the host's child listener gets topCall taps only from free picks.
        helper?.addOnClickListener(R.id.topCall)
    }
}
