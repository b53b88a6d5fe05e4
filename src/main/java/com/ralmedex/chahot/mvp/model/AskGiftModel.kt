/*
 * Serializes the VideoRewardRequest into a JSON body with RequestBodyHelper and posts it to the
 * ask-gift address from AppConstants. The HttpResult<Int> comes back unread, and nothing is sent
 * until the Observable is subscribed.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.AskGiftContract
import com.ralmedex.chahot.request.VideoRewardRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class AskGiftModel : BaseModel(), AskGiftContract.Model {
    override fun askGiftRequest(request: VideoRewardRequest): Observable<HttpResult<Int>> =
        ApiClient.getService().askGift(AppConstants.getAskGift(), RequestBodyHelper.toJsonBody(request))
}
