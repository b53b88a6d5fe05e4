/*
 * Defines the MVP contract for sending feedback. The Presenter passes a FeedBackRequest to the
 * Model, whose Observable yields HttpResult<Boolean>. The View is then told of success with no
 * payload.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.FeedBackRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface FeedBackContract {

    interface View: IView {
        fun addFeedBackSucc()
    }

    interface Presenter: IPresenter<View> {
        fun addFeedBack(request: FeedBackRequest)
    }

    interface Model:IModel {
        fun addFeedBack(request: FeedBackRequest): Observable<HttpResult<Boolean>>
    }
}
