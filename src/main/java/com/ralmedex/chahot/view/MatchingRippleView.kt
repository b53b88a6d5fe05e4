/*
 * Draws three white stroked rings whose radius and fade follow one looping 0-to-1 animator, each
 * ring offset by a third of the cycle. startRipple creates the animator only once, and
 * setRipplePaused pauses or resumes it. release cancels and drops the animator, so a later
 * startRipple builds a new one.
 */
package com.ralmedex.chahot.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/** Rings that spread out from the centre while the match screen waits for a tap. */
class MatchingRippleView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 4f }
    private var animator: ValueAnimator? = null
    private var progress = 0f

    fun startRipple() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener { progress = it.animatedValue as Float; invalidate() }
                start()
            }
        }
    }

    fun setRipplePaused(paused: Boolean) {
        animator?.run { if (paused) pause() else resume() }
    }

    fun release() {
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        val max = minOf(width, height) / 2f
        for (ring in 0 until RINGS) {
            // The ring offsets wrap around. At progress 0.8 the rings sit at 0.8, 0.13 and 0.47 of
            // the maximum radius, and each one fades as it grows.
            val fraction = (progress + ring.toFloat() / RINGS) % 1f
            paint.alpha = ((1 - fraction) * 255).toInt()
            canvas.drawCircle(width / 2f, height / 2f, max * fraction, paint)
        }
    }

    companion object {
        private const val RINGS = 3
    }
}
