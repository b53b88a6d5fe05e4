package com.ralmedex.chahot.request

/** [key]: multipart field name, [path]: local file, [query]: extra query parameters. */
data class UploadPicRequest(var key: String, var path: String, var query: Map<String, String> = emptyMap())
