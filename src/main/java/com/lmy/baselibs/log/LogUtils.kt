package com.lmy.baselibs.log

import android.util.Log

/** The one logger: writes to android.util.Log under the caller's class name. */
object LogUtils {
    fun log(tag: Any?, msg: String) {
        Log.d(tagOf(tag), msg)
    }

    fun tagOf(tag: Any?): String = when (tag) {
        null -> "LogUtils"
        is String -> tag
        else -> tag.javaClass.simpleName.ifEmpty { tag.javaClass.name }
    }
}

object LogUtil {
    fun d(tag: Any?, msg: String) = LogUtils.log(tag, msg)
}

fun printLog(tag: Any?, msg: String) = LogUtils.log(tag, msg)
