package com.ralmedex.chahot.bean

/** Uploaded profile picture. */
data class ShowImageToBean(var id: String? = null, var url: String? = null)
