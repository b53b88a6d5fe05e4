/*
 * Draws five ten-point star paths in equal-width cells and fills those whose index is below the
 * rating. When both selection and the view are enabled, a touch maps its x position to a cell and
 * sets the rating to that 1-based cell. The listener is notified only when the value changes.
 */
package com.ralmedex.chahot.view.ratingstar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/** A row of five stars; when enabled, touching the n-th star sets the rating to n. */
class RatingStarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnRatingChangeListener {
        fun ratingChange(rating: Float)
    }

    var listener: OnRatingChangeListener? = null

    private var enableSelect = true

    var rating = 0f
        set(value) {
            // Values outside 0 to 5 are clamped, so -1 becomes 0 and 7 becomes 5.
            field = value.coerceIn(0f, STARS.toFloat())
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val star = Path()

    fun setEnableSelectRating(enable: Boolean) {
        enableSelect = enable
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 32 dp per star, which is 160 dp wide by 32 dp high unless the parent's spec
        // overrides it.
        val size = (32 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width / STARS.toFloat()
        val r = minOf(cell, height.toFloat()) / 2
        for (i in 0 until STARS) {
            star.reset()
            for (p in 0 until 10) {
                // Even points lie on the outer radius and odd points at 45% of it, 36 degrees
                // apart and starting straight up, which gives a five-pointed star.
                val radius = if (p % 2 == 0) r else r * 0.45f
                val a = Math.toRadians(-90.0 + p * 36)
                val x = cell * i + cell / 2 + radius * cos(a).toFloat()
                val y = height / 2f + radius * sin(a).toFloat()
                if (p == 0) star.moveTo(x, y) else star.lineTo(x, y)
            }
            star.close()
            // A fractional rating also fills the partial star: 2.5 fills stars 0, 1 and 2.
            paint.color = if (i < rating) FILLED else EMPTY
            canvas.drawPath(star, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enableSelect || !isEnabled) return false
        // In a 500 px view each cell is 100 px, so x = 250 gives star 3. Touches left or right of
        // the view clamp to 1 or 5.
        val n = (event.x / (width / STARS.toFloat())).toInt() + 1
        val value = n.coerceIn(1, STARS).toFloat()
        if (value != rating) {
            rating = value
            listener?.ratingChange(value)
        }
        if (event.action == MotionEvent.ACTION_UP) performClick()
        return true
    }

    private companion object {
        const val STARS = 5
        val FILLED = Color.parseColor("#FFFFB300")
        val EMPTY = Color.parseColor("#FFDDDDDD")
    }
}
