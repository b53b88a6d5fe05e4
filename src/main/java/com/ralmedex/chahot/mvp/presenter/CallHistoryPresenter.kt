/*
 * Passes call-history actions from the view to models and sends the results back to the view.
 * History loading and deletion go through the presenter's own CallHistoryModel, while placing a
 * call goes through a separate OrderModel. A failed call hands the view the result code and the
 * recharge and scene fields, so the view can decide how to react.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.CallHistoryContract
import com.ralmedex.chahot.mvp.model.CallHistoryModel
import com.ralmedex.chahot.mvp.model.OrderModel
import com.ralmedex.chahot.request.CallHistoryIncomingRequest
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.DeleteHistoryRequest
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.ext.subscribeWithModel
import com.lmy.baselibs.mvp.BasePresenter

class CallHistoryPresenter : BasePresenter<CallHistoryContract.Model, CallHistoryContract.View>(), CallHistoryContract.Presenter {

    override fun createModel(): CallHistoryContract.Model? = CallHistoryModel()
    override fun call(request: CallRequest,avator:String?) {
        // Each call builds a fresh OrderModel, which is passed to subscribeWithModel together with
        // the request it serves.
        val callModel = OrderModel()
        callModel.call(request)?.subscribeWithModel(callModel, getView(), true, {
            it.data?.let {
                // request.uuid must be set before calling; the !! operator throws a
                // NullPointerException if it is null.
                view?.callSuccess(it, request.uuid!!)
            }
        }, observableResult = { result ->
            view?.callError(result.code, request.uuid, result.data?.isRecharged, result.data?.videoSceneCode,avator)
        })
    }

    override fun getHistoryList(request: CallHistoryIncomingRequest) {
        // Both the error path and the fail path lead to the same getHistoryError, so the view
        // cannot tell them apart.
        getModel()?.getHistoryList(request)?.subscribeResult(getView(), onSuccess = {
            view?.getHistoryListSucc(it.data)
        }, onError = {
            view?.getHistoryError()
        }, onFail = {
            view?.getHistoryError()
        })
    }

    override fun deleteHistory(request: DeleteHistoryRequest) {
        getModel()?.deleteHistory(request)?.subscribeResult(getView()) {
            // A missing data field counts as false, so the view always receives a non-null
            // boolean.
            view?.deleteResult(it.data ?: false)
        }
    }
}
