/*
 * Describes loading profile videos: the presenter takes a VideoListRequest, and the model returns
 * an Observable of HttpResult wrapping a mutable list of ProfileVideoBean.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.ProfileVideoBean
import com.ralmedex.chahot.request.VideoListRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface VideosContract {

    /**
     * Declares no list callback, only what IView provides.
     */
    interface View : IView

    interface Presenter : IPresenter<View> {
        fun getVideoList(request: VideoListRequest)
    }

    interface Model : IModel {

        fun getVideoList(request: VideoListRequest): Observable<HttpResult<MutableList<ProfileVideoBean>>>
    }
}
