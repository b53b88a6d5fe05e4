/*
 * Describes fetching profile videos for vertical playback: the presenter takes a VideoListRequest
 * and returns nothing, and the view receives the resulting list of ProfileVideoBean.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.ProfileVideoBean
import com.ralmedex.chahot.request.VideoListRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView

interface VerticalVideoPlayerContract {
    /** Declares nothing: the presenter reads through its own ProfileModel. */
    interface Model : IModel


    interface Presenter : IPresenter<View> {
        fun getVideoList(request: VideoListRequest)
    }

    interface View : IView {

        /**
         * Receives a plain mutable list, not an HttpResult wrapper.
         */
        fun getVideoListSucc(result: MutableList<ProfileVideoBean>)
    }
}
