/*
 * Groups the random match screen's Model, View and Presenter. The Model holds randomMatchAnchor,
 * deleteCount, addFriends and getOnSaleGears, and the Presenter declares each of these plus call.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.MatchOnSaleResult
import com.ralmedex.chahot.bean.RandomMatchBean
import com.ralmedex.chahot.request.AddFriendRequest
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.RechargeSortRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable
import java.util.Objects

interface MatchNewContract {
    interface Model : IModel {
        fun randomMatchAnchor(): Observable<HttpResult<RandomMatchBean>>
        fun deleteCount(): Observable<HttpResult<Objects>>
        fun addFriends(request: AddFriendRequest): Observable<HttpResult<Boolean>>
        fun getOnSaleGears(request: RechargeSortRequest): Observable<HttpResult<MatchOnSaleResult>>
    }

    interface View : IView {
        fun randomMatchAnchor(result: RandomMatchBean)
        fun resetMatch()
        fun callSuccess(callBean: CallBean, callId: String)
        /**
         * callCodeError has no uuid, unlike the callError of the call history and home contracts.
         * It keeps the avator type that Presenter.call accepts.
         */
        fun callCodeError(code: Int, isRecharged: Boolean?, videoSceneCode: String?, avator: String?)
        fun getOnSaleGearsSucc(result: MatchOnSaleResult)
    }

    interface Presenter : IPresenter<View> {
        fun randomMatchAnchor()
        fun call(request: CallRequest, avator: String?)
        fun addFriends(request: AddFriendRequest)
        fun getOnSaleGears(request: RechargeSortRequest)
        /**
         * deleteCount and addFriends have no View callback in this contract.
         */
        fun deleteCount()
    }
}
