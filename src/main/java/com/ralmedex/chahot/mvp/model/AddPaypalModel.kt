/*
 * Binds a PayPal account. bindPaypal converts the BindPaypalRequest with
 * RequestBodyHelper.toJsonBody, sends it to AppConstants.bindPaypalUrl and returns the service's
 * Observable of HttpResult<AddPaypalBean> without subscribing to it.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.AddPaypalBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.AddPaypalContract
import com.ralmedex.chahot.request.BindPaypalRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class AddPaypalModel :BaseModel(),AddPaypalContract.Model{
    override fun bindPaypal(request: BindPaypalRequest): Observable<HttpResult<AddPaypalBean>> {
        // The URL is passed as an argument, so the endpoint is chosen here from AppConstants.
        return ApiClient.getService().bindPaypal(AppConstants.bindPaypalUrl,RequestBodyHelper.toJsonBody(request))
    }
}
