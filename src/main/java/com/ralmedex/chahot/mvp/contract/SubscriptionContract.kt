/*
 * Contract for the subscription screen. One call loads a SubscriptionBean for a
 * RechargeSortRequest, and the other fetches a single String with no request. Presenter methods
 * return nothing, and the View receives each result unwrapped.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.SubscriptionBean
import com.ralmedex.chahot.request.RechargeSortRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface SubscriptionContract {
    interface Model : IModel {
        fun getSubscription(request: RechargeSortRequest):Observable<HttpResult<SubscriptionBean>>
        /**
         * Unlike getSubscription, this call takes no request object.
         */
        fun getfinanceVIPLastProduct():Observable<HttpResult<String>>
    }

    interface View : IView {
        fun getSubscriptionSucc(result: SubscriptionBean)
        fun getfinanceVIPLastProductSucc(result:String)
    }

    interface Presenter : IPresenter<View> {
        fun getSubscription(request: RechargeSortRequest)
        fun getfinanceVIPLastProduct()
    }
}
