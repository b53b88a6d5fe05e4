/*
 * Reads the device brand and model from the platform's Build constants.
 */
package com.ralmedex.chahot.util

import android.os.Build

object SettingUtil {
    fun getDeviceBrand(): String = Build.BRAND

    fun getSystemModel(): String = Build.MODEL
}
