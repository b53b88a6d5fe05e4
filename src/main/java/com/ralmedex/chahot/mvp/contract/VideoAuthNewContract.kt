/*
 * Covers video authentication in three request pairs: loading current auth info, submitting a
 * VideoAuthRequest and fetching a verify code. Presenter methods return nothing, model methods
 * return an Observable of HttpResult, and view methods receive the unwrapped payload.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.VideoAuthBean
import com.ralmedex.chahot.request.VideoAuthRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface VideoAuthNewContract {

    interface View : IView {
        fun getVideoAuthInfoSucc(result: VideoAuthBean)
        /**
         * Unlike getVideoAuthInfoSucc, this result is nullable, so implementations must handle a
         * missing bean.
         */
        fun videoAuthSucc(result: VideoAuthBean?)
        fun getVerifyCodeSucc(result: String)
    }

    interface Presenter : IPresenter<View> {
        fun getVideoAuthInfo()
        fun videoAuth(request: VideoAuthRequest)
        fun getVerifyCode()
    }

    interface Model : IModel {
        fun getVideoAuthInfo(): Observable<HttpResult<VideoAuthBean>>
        fun videoAuth(request: VideoAuthRequest): Observable<HttpResult<VideoAuthBean>>
        fun getVerifyCode(): Observable<HttpResult<String>>
    }
}
