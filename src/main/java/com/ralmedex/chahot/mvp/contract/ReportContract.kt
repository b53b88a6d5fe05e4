/*
 * Defines a report flow where the Presenter and the Model both take a ReportRequest and the View
 * receives a Boolean.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.ReportRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface ReportContract {
    interface View: IView{
        /**
         * black is a Boolean, the same type that the Model's HttpResult wraps.
         */
        fun reportOrBlockSucc(black: Boolean)
    }
    interface Presenter: IPresenter<View>{
        fun report(request: ReportRequest)
    }

    interface Model: IModel{
        fun report(request: ReportRequest): Observable<HttpResult<Boolean>>
    }
}
