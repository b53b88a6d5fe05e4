/*
 * Turns each settlement request into one call on the shared ApiClient service and returns that
 * call's Observable of HttpResult unchanged. Every method reads its first argument from an
 * AppConstants getter at call time and encodes the request object with
 * RequestBodyHelper.toJsonBody. No state is kept between calls, so the three methods can be called
 * in any order.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.DialogSettlementComplainBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.SettlementComplainInfo
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.SettleContract
import com.ralmedex.chahot.request.SettleCComplainRequest
import com.ralmedex.chahot.request.SettleComplainRequest
import com.ralmedex.chahot.request.SettleRatingRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class SettleModel : BaseModel(), SettleContract.Model {
    override fun getComplainList(request: SettleComplainRequest): Observable<HttpResult<MutableList<SettlementComplainInfo>>> =
        ApiClient.getService().getSettleComplainList(
            AppConstants.getSellerFeedBack(),
            RequestBodyHelper.toJsonBody(request)
        )

    /**
     * The Boolean in the result is whatever the service reports; the request is sent with no local
     * checks.
     */
    override fun commitRating(request: SettleRatingRequest): Observable<HttpResult<Boolean>> =
        ApiClient.getService().commitSettleRating(
            AppConstants.getScoreVideoFinish(),
            RequestBodyHelper.toJsonBody(request)
        )

    override fun getCComplainList(request: SettleCComplainRequest): Observable<HttpResult<DialogSettlementComplainBean>> =
        ApiClient.getService().getSettleCComplainList(
            AppConstants.getFeedBackList(),
            RequestBodyHelper.toJsonBody(request)
        )

}
