/*
 * Serializes the FeedBackRequest into a JSON body and posts it to the feedback address from
 * AppConstants. It returns the Observable unsubscribed, so the caller decides when the request
 * runs.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.FeedBackContract
import com.ralmedex.chahot.request.FeedBackRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class FeedBackModel : BaseModel(), FeedBackContract.Model {
    override fun addFeedBack(request: FeedBackRequest): Observable<HttpResult<Boolean>> =
        ApiClient.getService().addFeedBack(AppConstants.getAddFeedBack(), RequestBodyHelper.toJsonBody(request))
}
