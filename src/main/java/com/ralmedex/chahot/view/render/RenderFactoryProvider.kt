/*
 * Builds a render factory that gives the video player a plain SurfaceView to draw frames into.
 */
package com.ralmedex.chahot.view.render

import android.content.Context
import android.view.SurfaceView
import android.view.View
import com.dueeeke.videoplayer.render.RenderViewFactory

object RenderFactoryProvider {
    /** The feed player draws into a SurfaceView. */
    fun create(): RenderViewFactory = object : RenderViewFactory() {
        override fun createRenderView(context: Context): View = SurfaceView(context)
    }
}
