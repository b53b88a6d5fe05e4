/*
 * Groups the personal video screen's Model, View and Presenter: listing, uploading and deleting
 * videos plus uploading a cover. Each is declared in Model and Presenter with the same request
 * type, and each upload has its own argument-free failure callback.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.PersonalVideoBean
import com.ralmedex.chahot.bean.UploadPersonalVideoBean
import com.ralmedex.chahot.request.DeletePersonalVideoRequest
import com.ralmedex.chahot.request.PersonalVideoListRequest
import com.ralmedex.chahot.request.UploadAuthVideoCoverRequest
import com.ralmedex.chahot.request.UploadPersonalVideoRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface PersonalVideoListContract {
    interface Model : IModel {
        fun getVideoList(request: PersonalVideoListRequest): Observable<HttpResult<ArrayList<PersonalVideoBean>>>
        fun uploadPersonalVideo(request: UploadPersonalVideoRequest): Observable<HttpResult<UploadPersonalVideoBean>>
        fun deletePersonalVideo(request: DeletePersonalVideoRequest): Observable<HttpResult<Boolean>>
        fun uploadAuthVideoCover(request: UploadAuthVideoCoverRequest): Observable<HttpResult<String>>
    }

    interface View : IView {
        fun getVideoListSucc(result: ArrayList<PersonalVideoBean>?)
        /**
         * uploadType is an Int the View receives beside the result, although
         * Presenter.uploadPersonalVideo takes only the request.
         */
        fun uploadPersonalVideoSucc(result: UploadPersonalVideoBean, uploadType: Int)
        fun uploadVideoFailed()
        fun deletePersonalVideoSucc(result: Boolean?)
        fun uploadAuthVideoCoverSucc(result: String, videoPath: String)
        fun uploadVideoCoverFailed()
    }

    interface Presenter : IPresenter<View> {
        fun getVideoList(request: PersonalVideoListRequest)
        fun uploadPersonalVideo(request: UploadPersonalVideoRequest)
        fun deletePersonalVideo(request: DeletePersonalVideoRequest)
        /**
         * videoPath sits beside the cover request. It has the same type as the second argument of
         * View.uploadAuthVideoCoverSucc, which pairs it with the cover result string.
         */
        fun uploadAuthVideoCover(request: UploadAuthVideoCoverRequest, videoPath: String)
    }
}
