package com.lmy.baselibs.utils

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Builds request bodies: a request object as a JSON body, a local file as a multipart part.
 */
object RequestBodyHelper {
    private val JSON = MediaType.parse("application/json; charset=utf-8")

    fun toJsonBody(request: Any?): RequestBody = RequestBody.create(JSON, GsonUtils.toJson(request))

    fun toFilePart(path: String?, key: String?): MultipartBody.Part {
        val file = File(path ?: "")
        return MultipartBody.Part.createFormData(key ?: "file", file.name,
            RequestBody.create(MediaType.parse("application/octet-stream"), file))
    }
}
