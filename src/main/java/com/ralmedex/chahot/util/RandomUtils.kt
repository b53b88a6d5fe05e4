package com.ralmedex.chahot.util

import com.lmy.baselibs.utils.GsonUtils
import kotlin.random.Random

object RandomUtils {
    /** A random whole number from [min] to [max], both included. */
    @JvmStatic
    fun randomInt(max: Int, min: Int): Int = Random.nextInt(min, max + 1)

    /** The translator's request body: a one-element array holding the text. */
    @JvmStatic
    fun toRequestJson(text: String?): String = GsonUtils.toJson(listOf(mapOf("Text" to text)))
}
