/*
 * Uploads a recorded video file and its cover image as file parts through the shared ApiClient
 * service. Each method builds one part from the request's path and key and returns the service's
 * Observable as is.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.TakeVideoContract
import com.ralmedex.chahot.request.UploadAuthVideoCoverRequest
import com.ralmedex.chahot.request.UploadAuthVideoRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class TakeVideoModel : BaseModel(), TakeVideoContract.Model {

    override fun uploadAuthVideo(request: UploadAuthVideoRequest): Observable<HttpResult<String>> =
        ApiClient.getService().uploadAuthVideo(
            AppConstants.getUploadCertVideo(),
            RequestBodyHelper.toFilePart(request.path, request.key)
        )

    /**
     * The path is asserted non-null with !!, so a request without a path throws
     * NullPointerException here, before any part is built.
     */
    override fun uploadAuthVideoCover(request: UploadAuthVideoCoverRequest): Observable<HttpResult<String>> =
        ApiClient.getService().uploadAuthVideoCover(
            AppConstants.getUploadCertVideoCover(),
            RequestBodyHelper.toFilePart(request.path!!, request.key)
        )

}
