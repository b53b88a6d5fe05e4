/*
 * Handles three payment actions: preparing an in-app purchase, fetching a Paymentwall result, and
 * loading the list of payment methods. Each method starts a request, subscribes to it with
 * subscribeResult, and hands the response data to the matching success method on the view. If a
 * response carries null data, no view method is called.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.bean.PaymentInfoBean
import com.ralmedex.chahot.bean.RechargeSortInfo
import com.ralmedex.chahot.mvp.contract.SelectPaymentContract
import com.ralmedex.chahot.mvp.model.PreparIAPModel
import com.ralmedex.chahot.mvp.model.SelectPaymentModel
import com.ralmedex.chahot.request.PaymentwallRequest
import com.ralmedex.chahot.request.PrepareIAPRequest
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class SelectPaymentPresenter : BasePresenter<SelectPaymentContract.Model, SelectPaymentContract.View>(),
    SelectPaymentContract.Presenter {

    /**
     * This model serves paymentwall and getPaymentList; prepareIAP does not use it.
     */
    override fun createModel(): SelectPaymentContract.Model? {
        return SelectPaymentModel()
    }

    override fun prepareIAP(
        request: PrepareIAPRequest,
        item: RechargeSortInfo,
        selectWayItem: PaymentInfoBean
    ) {
        // Builds its own PreparIAPModel on every call instead of using the presenter's model, and
        // passes it to subscribeResult along with the view.
        val model = PreparIAPModel()
        model.prepareIAP(request)?.subscribeResult(
            model,
            view,
            true,
            {
                // item and selectWayItem are not sent with the request; they go back to the view
                // unchanged, so it can match the result to the chosen product and payment way.
                it.data?.let { data ->
                    view?.prepareIAPSucc(data, item, selectWayItem)
                }
            })
    }

    override fun paymentwall(request: PaymentwallRequest) {
        // If no model exists, no request is made and the view is never told.
        model?.getPaymentwall(request)?.subscribeResult(
            view,
            success = {
                it.data?.let { data ->
                    view?.getPaymentwallSucc(data)
                }
            })
    }

    override fun getPaymentList() {
        model?.getPaymentList()?.subscribeResult(
            view,
            success = {
                it.data?.let { data ->
                    view?.getPaymentListSucc(data)
                }
            })
    }
}
