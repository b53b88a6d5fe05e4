/*
 * Lists, uploads and deletes personal videos and uploads an auth video cover, each as an RxJava
 * Observable from the shared ApiClient service. Listing and deletion send JSON bodies built from
 * their request objects. Both uploads send a file part built from a local path and key, and the
 * video upload adds a map of form fields.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.PersonalVideoBean
import com.ralmedex.chahot.bean.UploadPersonalVideoBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.PersonalVideoListContract
import com.ralmedex.chahot.request.DeletePersonalVideoRequest
import com.ralmedex.chahot.request.PersonalVideoListRequest
import com.ralmedex.chahot.request.UploadAuthVideoCoverRequest
import com.ralmedex.chahot.request.UploadPersonalVideoRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap

class PersonalVideoListModel : BaseModel(), PersonalVideoListContract.Model {

    override fun getVideoList(request: PersonalVideoListRequest): Observable<HttpResult<ArrayList<PersonalVideoBean>>> {
        return ApiClient.getService().getVideoList(AppConstants.getShowVideoPersonal, RequestBodyHelper.toJsonBody(request))
    }

    override fun uploadPersonalVideo(request: UploadPersonalVideoRequest): Observable<HttpResult<UploadPersonalVideoBean>> {
        val params = HashMap<String, String>()
        // A null cover becomes an empty string, so the map always carries both keys.
        params["videoCover"] = request.videoCover ?: ""
        // uploadType is sent as its text form; for example, 2 becomes "2".
        params["type"] = request.uploadType.toString()
        return ApiClient.getService().uploadPersonalVideo(AppConstants.uploadVideo, params, RequestBodyHelper.toFilePart(request.path, request.key))
    }

    override fun deletePersonalVideo(request: DeletePersonalVideoRequest): Observable<HttpResult<Boolean>> {
        return ApiClient.getService().deletePersonalVideo(AppConstants.delShowVideo, RequestBodyHelper.toJsonBody(request))
    }

    override fun uploadAuthVideoCover(request: UploadAuthVideoCoverRequest): Observable<HttpResult<String>> {
        // path must not be null here, because the !! throws a NullPointerException before any
        // request is built; the URL comes from a function called each time, not a constant.
        return ApiClient.getService().uploadAuthVideoCover(AppConstants.getUploadCertVideoCover(), RequestBodyHelper.toFilePart(request.path!!, request.key))
    }
}
