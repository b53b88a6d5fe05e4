/*
 * Performs the same two file uploads as TakeVideoModel, with the same AppConstants values and
 * service calls, but implements VideoPreviewContract.Model instead.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.VideoPreviewContract
import com.ralmedex.chahot.request.UploadAuthVideoCoverRequest
import com.ralmedex.chahot.request.UploadAuthVideoRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class VideoAuthPreviewModel : BaseModel(),
    VideoPreviewContract.Model {

    override fun uploadAuthVideo(request: UploadAuthVideoRequest): Observable<HttpResult<String>> =
        ApiClient.getService().uploadAuthVideo(
            AppConstants.getUploadCertVideo(),
            RequestBodyHelper.toFilePart(request.path, request.key)
        )

    /**
     * request.path!! throws NullPointerException for a missing path before the file part is built;
     * uploadAuthVideo passes its path without this assertion.
     */
    override fun uploadAuthVideoCover(request: UploadAuthVideoCoverRequest): Observable<HttpResult<String>> =
        ApiClient.getService().uploadAuthVideoCover(
            AppConstants.getUploadCertVideoCover(),
            RequestBodyHelper.toFilePart(request.path!!, request.key)
        )
}
