/*
 * Fetches complaint lists and submits ratings for settlement by taking a request stream from the
 * SettleModel made in createModel and subscribing it with subscribeWithView. Results go back to
 * the view through callbacks. If getModel() returns null, nothing is requested.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.SettleContract
import com.ralmedex.chahot.mvp.model.SettleModel
import com.ralmedex.chahot.request.SettleCComplainRequest
import com.ralmedex.chahot.request.SettleComplainRequest
import com.ralmedex.chahot.request.SettleRatingRequest
import com.ralmedex.chahot.util.CollectionUtils
import com.lmy.baselibs.ext.subscribeWithView
import com.lmy.baselibs.mvp.BasePresenter

class SettlePresenter : BasePresenter<SettleContract.Model, SettleContract.View>(), SettleContract.Presenter {
    override fun createModel(): SettleContract.Model? {
        return SettleModel()
    }

    override fun getComplainList(request: SettleComplainRequest) {
        getModel()?.getComplainList(request)
                ?.subscribeWithView(getView(), onSuccess = {
                    it.data?.let {
                        getView()?.getComplainListSucc(it)
                    }
                })
    }

    override fun commitRating(request: SettleRatingRequest) {
        // commitRatingFinish is called on success, error and fail alike, so the view always hears
        // back once the request ends.
        getModel()?.commitRating(request)
                ?.subscribeWithView(getView(), onSuccess = {
                    getView()?.commitRatingFinish()
                }, onError = {
                    getView()?.commitRatingFinish()
                }, onFail = {
                    getView()?.commitRatingFinish()
                })
    }

    override fun getCComplainList(request: SettleCComplainRequest) {
        getModel()?.getCComplainList(request)?.subscribeWithView(getView(), onSuccess = {
            if (it.data != null && CollectionUtils.isNotEmpty(it.data?.data)) {
                getView()?.getCComplainListSucc(it.data?.data!!)
            }
        })
    }
}
