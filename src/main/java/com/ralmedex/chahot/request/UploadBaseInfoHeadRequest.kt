package com.ralmedex.chahot.request

/** [key]: multipart field name, [path]: local file. */
data class UploadBaseInfoHeadRequest(var key: String, var path: String)
