/*
 * Presenter for the match screen. Each method gets a request from a model, subscribes through the
 * base library's result helper with the current view, and passes any non-null response data to a
 * view callback. Most methods use the model built by createModel, while call builds its own
 * OrderModel. Responses with null data are dropped without notifying the view.
 */
package com.ralmedex.chahot.mvp.presenter

import android.util.Log
import com.ralmedex.chahot.mvp.contract.MatchNewContract
import com.ralmedex.chahot.mvp.model.MatchNewModel
import com.ralmedex.chahot.mvp.model.OrderModel
import com.ralmedex.chahot.request.AddFriendRequest
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.RechargeSortRequest
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.ext.subscribeResultWithModel
import com.lmy.baselibs.mvp.BasePresenter

class MatchNewPresenter : BasePresenter<MatchNewContract.Model, MatchNewContract.View>(), MatchNewContract.Presenter {

    override fun createModel(): MatchNewContract.Model? {
        return MatchNewModel()
    }

    /**
     * A match succeeds only when the response carries data, and it is otherwise left waiting.
     */
    override fun randomMatchAnchor() {
        // Error and fail both end in resetMatch, so the view cannot tell them apart.
        getModel()?.randomMatchAnchor()?.subscribeResult(getView(), onSuccess = {
            if (it.data != null) {
                getView()?.randomMatchAnchor(it.data)
            }
        }, onError = {
            getView()?.resetMatch()
        }, onFail = {
            getView()?.resetMatch()
        })
    }

    override fun call(request: CallRequest, avator: String?) {
        // The call goes through the order model, which is also handed to the request helper
        val model = OrderModel()
        model.call(request)?.subscribeResultWithModel(model, getView(), true, {
            if (it.data != null) {
                // The request must have a uuid set, because the non-null assertion throws here if
                // it is null.
                getView()?.callSuccess(it.data, request.uuid!!)
            }
        }, {

        }, {
            // This third handler gets the response code, so the view learns the recharge state and
            // scene code. The avatar is only passed through for the view's use.
            getView()?.callCodeError(it.code, it.data?.isRecharged, it.data?.videoSceneCode, avator)
        })
    }

    override fun addFriends(request: AddFriendRequest) {
        // Only a success handler is given, and its response is ignored.
        getModel()?.addFriends(request)?.subscribeResult(getView(), onSuccess = {

        })

    }

    override fun getOnSaleGears(request: RechargeSortRequest) {
        getModel()?.getOnSaleGears(request)?.subscribeResult(getView(), onSuccess = {
            if (it.data != null) {
                getView()?.getOnSaleGearsSucc(it.data)
            }
        })
    }

    override fun deleteCount() {
        getModel()?.deleteCount()?.subscribeResult(getView(), onSuccess = {
            if (it.data != null) {
                // The data is only logged, and the empty handlers swallow any error or failure.
                Log.e("tag", it.data.toString())
            }
        }, onError = {}, onFail = {})
    }
}
