/*
 * Ties three server calls on the settlement screen together. Each presenter method takes a request
 * object and returns nothing. The model returns an Observable wrapping HttpResult, and results
 * reach the screen only through the matching View callbacks. The rating call ends in a callback
 * that carries no data.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.DialogSettlementComplainBean
import com.ralmedex.chahot.bean.DialogSettlementComplainInfo
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.SettlementComplainInfo
import com.ralmedex.chahot.request.SettleCComplainRequest
import com.ralmedex.chahot.request.SettleComplainRequest
import com.ralmedex.chahot.request.SettleRatingRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface SettleContract {
    interface Model : IModel {
        fun getComplainList(request: SettleComplainRequest): Observable<HttpResult<MutableList<SettlementComplainInfo>>>
        /**
         * The Model emits a DialogSettlementComplainBean, but the View callback takes a
         * MutableList<DialogSettlementComplainInfo>, so the view gets a list, not the whole bean.
         */
        fun getCComplainList(request: SettleCComplainRequest): Observable<HttpResult<DialogSettlementComplainBean>>
        /**
         * The emitted Boolean is not passed on by the View contract, since commitRatingFinish
         * takes no argument.
         */
        fun commitRating(request: SettleRatingRequest): Observable<HttpResult<Boolean>>
    }

    interface View : IView {
        /**
         * Receives the same list type that the model's getComplainList emits, with the HttpResult
         * wrapper removed.
         */
        fun getComplainListSucc(list: MutableList<SettlementComplainInfo>)
        fun getCComplainListSucc(list: MutableList<DialogSettlementComplainInfo>)
        fun commitRatingFinish()
    }

    interface Presenter : IPresenter<View> {
        fun getComplainList(request: SettleComplainRequest)
        fun getCComplainList(request: SettleCComplainRequest)
        fun commitRating(request: SettleRatingRequest)
    }
}
