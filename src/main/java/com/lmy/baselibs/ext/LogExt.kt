/*
 * Short forms for logging and toasting; each log call reaches the same LogUtils.log and differs
 * only in where the tag comes from.
 */
package com.lmy.baselibs.ext

import android.content.Context
import com.lmy.baselibs.log.LogUtils
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.ToastUtils

fun Any.log(msg: String) = LogUtils.log(this, msg)

fun Any.logD(msg: String) = LogUtils.log(this, msg)

/**
 * JvmName keeps this apart from Any.logD, which compiles to the same logD(Object, String) method.
 */
@JvmName("logDWithTag")
fun logD(tag: Any?, msg: String) = LogUtils.log(tag, msg)

fun logWithTag(tag: String, msg: String) = LogUtils.log(tag, msg)

fun showToast(context: Context, msg: String) = ToastUtils.show(context, msg)

/** Notes in the log that [model] is about to request [url]. */
fun logRequest(model: BaseModel, url: String) = LogUtils.log(model, "request:$url")
