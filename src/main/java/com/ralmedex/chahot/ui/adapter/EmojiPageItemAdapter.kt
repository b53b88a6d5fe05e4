/*
 * Binds each emoji cell to its icon, cut to 100 through joinCutSourcePath. No text is set and no
 * child view is registered, so taps arrive only as whole-item clicks.
 */
package com.ralmedex.chahot.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.bean.NewEmojiBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.ext.joinCutSourcePath

/** The emoji of one emoji panel page. */
class EmojiPageItemAdapter(datas: List<NewEmojiBean>) :
    BaseQuickAdapter<NewEmojiBean, BaseViewHolder>(R.layout.item_emoji_page, datas) {

    override fun convert(helper: BaseViewHolder?, item: NewEmojiBean?) {
        helper?.getView<SimpleDraweeView>(R.id.sdvEmoji)?.setImageURI(AppConstants.instance.joinCutSourcePath(item?.icon, 100))
    }
}
