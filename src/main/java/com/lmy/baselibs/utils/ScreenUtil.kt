package com.lmy.baselibs.utils

import android.content.Context
import android.graphics.Color

/** Screen sizes in pixels. */
object ScreenUtil {
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The page background behind lists. */
    fun getBackgroundColor(): Int = Color.WHITE
}
