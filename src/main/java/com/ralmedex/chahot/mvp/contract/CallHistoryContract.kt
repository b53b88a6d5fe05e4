/*
 * Groups the call history screen's Model, View and Presenter. The Presenter takes request objects,
 * the Model turns them into Observables of HttpResult, and the View receives results through
 * success and error callbacks. Presenter.call has no Model counterpart in this contract.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.CallHistoryBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.CallHistoryIncomingRequest
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.DeleteHistoryRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface CallHistoryContract {
    interface Model : IModel {
        fun getHistoryList(request: CallHistoryIncomingRequest): Observable<HttpResult<ArrayList<CallHistoryBean>>>
        fun deleteHistory(request: DeleteHistoryRequest): Observable<HttpResult<Boolean>>
    }

    interface View : IView {
        fun getHistoryListSucc(list: ArrayList<CallHistoryBean>?)
        fun getHistoryError()
        fun callSuccess(bean: CallBean, callId: String)
        /**
         * Beside the code, callError takes only nullable details. It carries back an avator of the
         * same type that Presenter.call accepts.
         */
        fun callError(code: Int, uuid: String?, isRecharged: Boolean?, videoSceneCode: String?, avator: String?)
        fun deleteResult(result: Boolean)
    }

    interface Presenter : IPresenter<View> {
        fun getHistoryList(request: CallHistoryIncomingRequest)
        fun call(request: CallRequest, avator: String?)
        fun deleteHistory(request: DeleteHistoryRequest)
    }
}
