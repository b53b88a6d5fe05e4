/*
 * Binds one call-history row: the avatar cut to 100, the name and the call time. The avatar is
 * registered as a child view, so the host's child click listener gets avatar taps separately from
 * row taps.
 */
package com.ralmedex.chahot.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.bean.CallHistoryBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.ext.joinCutSourcePath

/** A row taps to call back; the avatar goes to the child click listener (profile). */
class CallHistoryAdapter(datas: List<CallHistoryBean>) :
    BaseQuickAdapter<CallHistoryBean, BaseViewHolder>(R.layout.item_call_history, datas) {

    override fun convert(helper: BaseViewHolder?, item: CallHistoryBean?) {
        helper?.getView<SimpleDraweeView>(R.id.sdv_avator)?.setImageURI(AppConstants.instance.joinCutSourcePath(item?.headIcon, 100))
        helper?.setText(R.id.tv_name, item?.nickName)
        helper?.setText(R.id.tv_call_time, item?.callTime)
        // Registered on every bind, so recycled rows keep the avatar listener.
        helper?.addOnClickListener(R.id.sdv_avator)
    }
}
