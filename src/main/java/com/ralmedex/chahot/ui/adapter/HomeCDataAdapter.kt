/*
 * Binds each HomeData into a compact card with name, head image, an optional country flag and an
 * online status that decides whether the call button shows. Only topCall is registered for child
 * clicks, so tapping it reaches the caller's child click listener.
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

class HomeCDataAdapter(datas: List<HomeData>) :
    BaseQuickAdapter<HomeData, BaseViewHolder>(R.layout.item_home_c_data, datas) {
    override fun convert(helper: BaseViewHolder?, item: HomeData?) {

        helper?.setText(R.id.topName, item?.baseInfo?.name)
        val topSource = helper?.getView<SimpleDraweeView>(R.id.topSource)
        val ivOnlineState = helper?.getView<ImageView>(R.id.ivOnlineState)
        val topCall = helper?.getView<ImageView>(R.id.topCall)
        val tvOnlineState = helper?.getView<TextView>(R.id.tvOnlineState)
        // Status 1 alone reveals topCall; 0 and 2 hide it, and other values leave icon, text and
        // button as the recycled view had them.
        when (item?.baseInfo?.videoStatus) {
            0,2 -> {//繁忙
                ivOnlineState?.setImageResource(R.drawable.icon_status_busy_bg)
                ivOnlineState?.visibility = View.VISIBLE
                topCall?.visibility = View.GONE
                tvOnlineState?.setText(R.string.profile_state)
            }
            1 -> {//在线
                ivOnlineState?.setImageResource(R.drawable.icon_status_free_bg)
                ivOnlineState?.visibility = View.VISIBLE
                topCall?.visibility = View.VISIBLE
                tvOnlineState?.setText(R.string.active)
            }
        }
        val topCountry = helper?.getView<SimpleDraweeView>(R.id.topCountry)
        val countryIcon = item?.baseInfo?.countryIcon
        // A null or empty countryIcon hides the flag, which also keeps the !! below from throwing.
        if (TextUtils.isEmpty(countryIcon)) {
            topCountry?.visibility = View.GONE
        } else {
            topCountry?.setImageURI(AppConstants.instance.joinCutSourcePath(item?.baseInfo?.countryIcon!!, 100))
            topCountry?.visibility = View.VISIBLE
        }
        // Unlike the country flag, showHead is not checked first: a null item or showHead makes
        // the !! throw.
        topSource?.setImageURI(AppConstants.instance.joinCutSourcePath(item?.baseInfo?.showHead!!, 300))
        helper?.addOnClickListener(R.id.topCall)

    }
}
