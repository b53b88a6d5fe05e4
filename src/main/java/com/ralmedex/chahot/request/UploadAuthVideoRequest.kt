package com.ralmedex.chahot.request

/** [key]: multipart field name, [path]: local file. */
data class UploadAuthVideoRequest(var key: String, var path: String)
