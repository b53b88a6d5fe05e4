package com.ralmedex.chahot.request

/** [key]: multipart field name, [path]: local file. */
data class UploadPersonalVideoRequest(var key: String, var path: String, var videoCover: String?, var uploadType: Int)
