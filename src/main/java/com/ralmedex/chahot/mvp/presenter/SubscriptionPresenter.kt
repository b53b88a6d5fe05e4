/*
 * Loads subscription options and the latest finance VIP product from the SubscriptionModel made in
 * createModel. It subscribes each stream with subscribeWithView and hands any non-null data body
 * to the matching view callback.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.SubscriptionContract
import com.ralmedex.chahot.mvp.model.SubscriptionModel
import com.ralmedex.chahot.request.RechargeSortRequest
import com.lmy.baselibs.ext.subscribeWithView
import com.lmy.baselibs.mvp.BasePresenter

class SubscriptionPresenter: BasePresenter<SubscriptionContract.Model, SubscriptionContract.View>(), SubscriptionContract.Presenter {
    override fun createModel(): SubscriptionContract.Model? {
        return SubscriptionModel()
    }
    override fun getSubscription(request: RechargeSortRequest) {
        // A null data body is ignored, so the view gets no success callback for it.
        getModel()?.getSubscription(request)?.subscribeWithView(getView(), onSuccess = { it.data?.let { getView()?.getSubscriptionSucc(it) } })
    }

    override fun getfinanceVIPLastProduct() {
        getModel()?.getfinanceVIPLastProduct()?.subscribeWithView(getView(), onSuccess = { it.data?.let { getView()?.getfinanceVIPLastProductSucc(it) } })
    }
}
