/*
 * Binds each friend's avatar, cut to 100, and name. Two child views are registered, the content
 * area and the delete word, so one child click listener tells them apart by view id.
 */
package com.ralmedex.chahot.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.bean.FriendsInfoBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.ext.joinCutSourcePath

/** Friend rows: the row body opens the profile, the delete word removes the friend. */
class FriendsAdapter(datas: List<FriendsInfoBean>) :
    BaseQuickAdapter<FriendsInfoBean, BaseViewHolder>(R.layout.item_friends, datas) {

    override fun convert(helper: BaseViewHolder?, item: FriendsInfoBean?) {
        helper?.getView<SimpleDraweeView>(R.id.sdv_avator)?.setImageURI(AppConstants.instance.joinCutSourcePath(item?.headIcon, 100))
        helper?.setText(R.id.tv_name, item?.name)
        // The body is registered as a child too, so row taps come through the child listener
        // rather than an item listener.
        helper?.addOnClickListener(R.id.content, R.id.friendsDelete)
    }
}
