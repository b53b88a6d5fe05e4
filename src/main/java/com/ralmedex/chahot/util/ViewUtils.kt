package com.ralmedex.chahot.util

import android.view.View

/** Hands one click listener to several views. */
object ViewUtils {
    fun setOnClickListeners(listener: View.OnClickListener?, vararg views: View?) {
        views.forEach { it?.setOnClickListener(listener) }
    }
}
