package com.ralmedex.chahot.view.controller

import android.content.Context
import com.dueeeke.videoplayer.controller.BaseVideoController
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView

/** Controller of the feed's shared player: only the page the player was last moved to follows it. */
class TikTokController(context: Context) : BaseVideoController(context) {
    private var page: IControlComponent? = null

    override fun addControlComponent(component: IControlComponent, isPrivate: Boolean) {
        page?.let {
            removeControlComponent(it)
            it.onPlayStateChanged(VideoView.STATE_IDLE)
        }
        page = component
        super.addControlComponent(component, isPrivate)
    }
}
