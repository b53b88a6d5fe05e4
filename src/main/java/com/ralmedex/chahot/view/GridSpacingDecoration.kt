package com.ralmedex.chahot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Even [spacing] between the cells of a grid of [spanCount] columns, painted in the colour resource
 * [colorRes]. [includeEdge] adds the spacing on the outer edges too; the first [headerNum] items
 * are headers and get none.
 */
class GridSpacingDecoration(
    context: Context?, private val spacing: Int, private val spanCount: Int, colorRes: Int,
    private val includeEdge: Boolean, private val headerNum: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = if (context != null) ContextCompat.getColor(context, colorRes) else Color.TRANSPARENT }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) - headerNum
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) = drawGaps(c, parent, paint)
}
