/*
 * A full-size cover image that acts as a player control component. The controller reports
 * play-state changes to it, and the cover is visible only while the state is idle.
 */
package com.ralmedex.chahot.view.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.R

/** A feed page's video layer: shows the cover ([R.id.iv_thumb]) until the player plays here. */
class TikTokView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IControlComponent {

    private val thumb = SimpleDraweeView(context).apply { id = R.id.iv_thumb }

    init {
        addView(thumb, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun getView(): View = this

    override fun onPlayStateChanged(playState: Int) {
        // TikTokController sends STATE_IDLE to the page it takes the player away from, so the
        // cover shows there again.
        thumb.visibility = if (playState == VideoView.STATE_IDLE) View.VISIBLE else View.GONE
    }
}
