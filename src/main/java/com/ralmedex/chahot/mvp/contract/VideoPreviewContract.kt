/*
 * Describes two uploads for an authentication video, the video and its cover, each with its own
 * request type. Both model methods return an Observable of HttpResult<String>, and the view has
 * one success and one error callback per upload.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.UploadAuthVideoCoverRequest
import com.ralmedex.chahot.request.UploadAuthVideoRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface VideoPreviewContract {

    interface View : IView {
        /**
         * The result is a nullable String, so a success call may carry no value.
         */
        fun uplaodAuthVideoSucc(result: String?)
        /**
         * Error callbacks take no argument, so no failure detail reaches the view.
         */
        fun uploadAuthVideoError()

        fun uploadAuthVideoCoverSucc(result: String?)
        fun uploadAuthVideoCoverError()
    }

    interface Presenter : IPresenter<View> {
        fun uploadAuthVideo(request: UploadAuthVideoRequest)
        fun uploadAuthVideoCover(request: UploadAuthVideoCoverRequest)
    }

    interface Model : IModel {
        fun uploadAuthVideo(request: UploadAuthVideoRequest): Observable<HttpResult<String>>
        fun uploadAuthVideoCover(request: UploadAuthVideoCoverRequest): Observable<HttpResult<String>>
    }
}
