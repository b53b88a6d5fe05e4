/*
 * A video's id, source and cover, all nullable.
 */
package com.ralmedex.chahot.bean

data class ProfileVideoBean(var id: String? = null, var videoSource: String? = null, var videoCover: String? = null)
