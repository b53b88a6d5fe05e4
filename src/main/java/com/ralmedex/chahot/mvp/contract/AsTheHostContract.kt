/*
 * Declares MVP roles for applying to become a host: the model returns each call as an RxJava
 * observable of a wrapped result, and the presenter mirrors each call without returning anything.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.AstheHostResultBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.AsHostFromRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface AsTheHostContract {

    interface View : IView

    interface Model : IModel {
        fun asTheHostFrom(request: AsHostFromRequest): Observable<HttpResult<AstheHostResultBean>>
        /**
         * Takes no request and yields the same bean type as asTheHostFrom.
         */
        fun getBecomeApply(): Observable<HttpResult<AstheHostResultBean>>
    }

    interface Presenter : IPresenter<View> {
        fun asTheHostFrom(request: AsHostFromRequest)
        fun getBecomeApply()
    }

}
