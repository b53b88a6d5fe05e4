/*
 * Turns a linear list into pages. A PagerSnapHelper, attached while the list is attached to the
 * window, snaps scrolling to one item at a time. A child-attach listener and the scroll-state hook
 * turn layout events into listener calls: onInitComplete when an attach leaves exactly one child,
 * onPageRelease when a child detaches, and onPageSelected when scrolling goes idle on the snapped
 * item.
 */
package com.ralmedex.chahot.view.videoplayer

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** A full-page list: it snaps to one item at a time and reports pages through [OnViewPagerListener]. */
class ViewPagerLayoutManager(context: Context?, orientation: Int) : LinearLayoutManager(context, orientation, false) {

    private val snapHelper = PagerSnapHelper()
    private var listener: OnViewPagerListener? = null
    /** Direction of the last scroll step: positive means forward. */
    private var drift = 0

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Fires only for an attach that leaves exactly one child, such as the first page.
            if (childCount == 1) listener?.onInitComplete()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // The direction comes from the last vertical scroll delta, so a detach before any
            // scroll counts as forward.
            listener?.onPageRelease(drift >= 0, getPosition(view))
        }
    }

    fun setOnViewPagerListener(listener: OnViewPagerListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeOnChildAttachStateChangeListener(attachListener)
        snapHelper.attachToRecyclerView(null)
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val page = snapHelper.findSnapView(this) ?: return
            val position = getPosition(page)
            listener?.onPageSelected(position, position == itemCount - 1)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Only vertical scrolling records drift. In a horizontal list drift stays 0, and every
        // release reports forward.
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
