/*
 * Shares one Gson instance for JSON conversion, including the request bodies RequestBodyHelper
 * builds.
 */
package com.lmy.baselibs.utils

import com.google.gson.Gson

/** The one Gson helper. */
object GsonUtils {
    val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
