package com.ralmedex.chahot.request

/** [id]: the home menu id. */
data class HomeDataRequest(var id: String, var page: Int)
