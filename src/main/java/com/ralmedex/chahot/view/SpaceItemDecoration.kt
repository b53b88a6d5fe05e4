package com.ralmedex.chahot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Fixed spacing around list items: either [left]/[top]/[right]/[bottom] pixels around every item,
 * or (second constructor) a gap of `space` pixels after each item but the last, painted in `color`.
 */
class SpaceItemDecoration(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.TRANSPARENT }
    private var skipLast = false

    constructor(context: Context, orientation: Int, space: Int, color: Int) : this(
        0, 0, if (orientation == RecyclerView.HORIZONTAL) space else 0, if (orientation == RecyclerView.VERTICAL) space else 0
    ) {
        paint.color = color
        skipLast = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = skipLast && parent.getChildAdapterPosition(view) == state.itemCount - 1
        if (last) outRect.set(left, top, 0, 0) else outRect.set(left, top, right, bottom)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) = drawGaps(c, parent, paint)
}

/** Paints the decoration area around each child (its decorated bounds minus the child itself). */
internal fun drawGaps(c: Canvas, parent: RecyclerView, paint: Paint) {
    if (paint.alpha == 0) return
    val r = Rect()
    for (i in 0 until parent.childCount) {
        val v = parent.getChildAt(i)
        parent.getDecoratedBoundsWithMargins(v, r)
        val (l, t, rt, b) = listOf(v.left, v.top, v.right, v.bottom).map { it.toFloat() }
        c.drawRect(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), t, paint)
        c.drawRect(r.left.toFloat(), b, r.right.toFloat(), r.bottom.toFloat(), paint)
        c.drawRect(r.left.toFloat(), t, l, b, paint)
        c.drawRect(rt, t, r.right.toFloat(), b, paint)
    }
}
