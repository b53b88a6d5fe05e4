package com.ralmedex.chahot.util

import android.view.View

/** Hands one click listener to several views; the other names are the spellings callers use. */
object ViewUtils {
    fun setOnClickListeners(listener: View.OnClickListener?, vararg views: View?) {
        views.forEach { it?.setOnClickListener(listener) }
    }

    fun setOnClickListener(listener: View.OnClickListener?, vararg views: View?) = setOnClickListeners(listener, *views)

    fun setClickListeners(listener: View.OnClickListener?, vararg views: View?) = setOnClickListeners(listener, *views)

    fun setClickListener(listener: View.OnClickListener?, vararg views: View?) = setOnClickListeners(listener, *views)
}
