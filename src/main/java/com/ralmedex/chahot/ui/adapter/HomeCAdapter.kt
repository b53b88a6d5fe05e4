/*
 * Binds each HomeData into a home card that shows either a still image or, when a video source
 * exists, a TikTokView with a thumbnail, along with name, introduction and a video status icon.
 * Clicks on four child views are only registered here, so they reach the base adapter's child
 * click listener set by the caller.
 */
package com.ralmedex.chahot.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.bean.HomeData
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.ext.joinCutSourcePath
import com.ralmedex.chahot.view.controller.TikTokView

class HomeCAdapter(datas: List<HomeData>) :
    BaseQuickAdapter<HomeData, BaseViewHolder>(R.layout.item_home_c, datas) {

    override fun convert(helper: BaseViewHolder?, item: HomeData?) {
        val imgHome = helper?.getView<SimpleDraweeView>(R.id.sdv_home)
        val tvName = helper?.getView<TextView>(R.id.tv_name)
        val tvIntroduct = helper?.getView<TextView>(R.id.tv_introduct)
        val sdvAvator = helper?.getView<SimpleDraweeView>(R.id.sdv_avator)
        val ivMsg = helper?.getView<ImageView>(R.id.iv_msg)
        val ivVideoState = helper?.getView<ImageView>(R.id.iv_video_state)
        val tiktokView = helper?.getView<TikTokView>(R.id.tiktok_view)
        val ivThumb = tiktokView?.findViewById<SimpleDraweeView>(R.id.iv_thumb)

        // The same showHead feeds the large image at size 300 and the avatar at size 100.
        imgHome?.setImageURI(AppConstants.instance.joinCutSourcePath(item?.baseInfo?.showHead, 300))
        sdvAvator?.setImageURI(AppConstants.instance.joinCutSourcePath(item?.baseInfo?.showHead, 100))
        tvIntroduct?.setText(item?.baseInfo?.introduction)
        tvName?.setText(item?.baseInfo?.name)

        // TextUtils.isEmpty is true for null too, so a missing introduction hides the line.
        if (TextUtils.isEmpty(item?.baseInfo?.introduction)) {
            tvIntroduct?.visibility = View.GONE
        } else {
            tvIntroduct?.visibility = View.VISIBLE
        }
        // 0 and 2 share the busy icon; any other value, null included, leaves whatever icon the
        // recycled view last showed.
        when (item?.baseInfo?.videoStatus) {
            0,2 -> ivVideoState?.setImageResource(R.drawable.icon_home_video_busy)
            1 -> ivVideoState?.setImageResource(R.drawable.icon_home_video_free)
        }
        // An empty video source keeps the plain image; otherwise the thumbnail prefers
        // showVideoCover at size 500 and falls back to showHead at 100.
        if (TextUtils.isEmpty(item?.baseInfo?.showVideoSource)) {
            imgHome?.visibility = View.VISIBLE
            tiktokView?.visibility = View.GONE
        } else {
            imgHome?.visibility = View.GONE
            tiktokView?.visibility = View.VISIBLE
            if (TextUtils.isEmpty(item?.baseInfo?.showVideoCover)) {
                ivThumb?.setImageURI(AppConstants.instance.joinCutSourcePath(item?.baseInfo?.showHead, 100))
            } else {
                ivThumb?.setImageURI(AppConstants.instance.joinCutSourcePath(item?.baseInfo?.showVideoCover, 500))
            }
        }
        helper?.addOnClickListener(R.id.iv_video_state)
        helper?.addOnClickListener(R.id.iv_msg)
        helper?.addOnClickListener(R.id.sdv_avator)
        helper?.addOnClickListener(R.id.tv_name)
    }


}
