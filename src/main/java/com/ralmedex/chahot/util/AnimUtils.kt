package com.ralmedex.chahot.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object AnimUtils {
    interface AnimationEndListener {
        fun onAnimationEnd()
    }

    /**
     * Scales [view] from [fromScale] to [toScale] over [duration] ms about its horizontal centre and
     * the relative height [pivotY] (0 = top edge), keeps the end size and then calls [listener].
     */
    fun startScaleAnimation(view: View?, fromScale: Float, toScale: Float, pivotY: Float, duration: Long, listener: AnimationEndListener?) {
        val anim = ScaleAnimation(fromScale, toScale, fromScale, toScale,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, pivotY)
        anim.duration = duration
        anim.fillAfter = true
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                listener?.onAnimationEnd()
            }
        })
        view?.startAnimation(anim)
    }
}
