package com.ralmedex.chahot.request

/** [key]: multipart field name, [path]: local file. */
data class UploadPicRefactorRequest(var key: String, var path: String)
