/*
 * Fetches subscription data through the shared ApiClient service and hands back its Observable
 * untouched; the class holds no state.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.SubscriptionBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.SubscriptionContract
import com.ralmedex.chahot.request.RechargeSortRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class SubscriptionModel : BaseModel(),
    SubscriptionContract.Model {
    override fun getSubscription(request: RechargeSortRequest): Observable<HttpResult<SubscriptionBean>> {
        return ApiClient.getService().getSubscription(
            AppConstants.getFinanceVipSubscriptionSort(), RequestBodyHelper.toJsonBody(request)
        )
    }

    /**
     * Unlike getSubscription, this sends no request body: only the AppConstants value is passed,
     * so the call depends on nothing from the caller.
     */
    override fun getfinanceVIPLastProduct(): Observable<HttpResult<String>> {
        return ApiClient.getService().getFinanceVipLastProduct(
            AppConstants.getFinanceVipLastProduct()
        )
    }
}
