/*
 * Contract for uploading an authentication video and its cover as two separate calls, each with
 * its own request type. The model emits HttpResult<String> for both, and the view gets one success
 * callback and one error callback per upload.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.UploadAuthVideoCoverRequest
import com.ralmedex.chahot.request.UploadAuthVideoRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface TakeVideoContract {
    interface Model : IModel {
        fun uploadAuthVideoCover(request: UploadAuthVideoCoverRequest): Observable<HttpResult<String>>
        fun uploadAuthVideo(request: UploadAuthVideoRequest): Observable<HttpResult<String>>
    }

    interface View : IView {
        /**
         * The result is nullable here, although the model emits a non-null String inside
         * HttpResult.
         */
        fun uploadAuthVideoCoverSucc(result: String?)
        fun uploadAuthVideoCoverError()
        fun uplaodAuthVideoSucc(result: String?)
        fun uploadAuthVideoError()
    }

    interface Presenter : IPresenter<View> {
        fun uploadAuthVideoCover(request: UploadAuthVideoCoverRequest)
        fun uploadAuthVideo(request: UploadAuthVideoRequest)
    }
}
