package com.lmy.baselibs.utils

import android.content.Context
import android.os.Build
import android.provider.Settings

object AppUtil {
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getSystemVersion(context: Context): String = Build.VERSION.RELEASE

    fun getDeviceModel(context: Context): String = Build.MODEL

    /** The device's Android id; it identifies the device at its first login. */
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
