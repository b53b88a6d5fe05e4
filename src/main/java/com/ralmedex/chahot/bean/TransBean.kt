package com.ralmedex.chahot.bean

/** One entry of the translator's answer array. */
data class TransBean(var translations: List<Translation> = emptyList()) {
    data class Translation(var text: String = "")
}
