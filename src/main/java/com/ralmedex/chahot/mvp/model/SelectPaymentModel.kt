/*
 * Supplies payment data for SelectPaymentContract: one call lists payment types from the
 * recharge-type-list path, the other posts a JSON body to the Paymentwall init path and yields a
 * String.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.PaymentInfoBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.SelectPaymentContract
import com.ralmedex.chahot.request.PaymentwallRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class SelectPaymentModel : BaseModel(), SelectPaymentContract.Model {

    override fun getPaymentList(): Observable<HttpResult<List<PaymentInfoBean>>> {
        // Only the path is passed here, with no request body, unlike getPaymentwall.
        return ApiClient.getService().postPaymentList(AppConstants.instance.getRechargeTypeList())
    }

    override fun getPaymentwall(request: PaymentwallRequest): Observable<HttpResult<String>> {
        return ApiClient.getService().postPaymentwall(AppConstants.instance.getFinancePaymentwalRechargeInit(), RequestBodyHelper.toJsonBody(request))
    }
}
