/*
 * Sends a gift by posting the request as a JSON body to one of three reward paths chosen by type,
 * each returning a RewardResponseBean Observable.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.RewardResponseBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.SendGiftContract
import com.ralmedex.chahot.request.SendGiftRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class SendGiftModel : BaseModel(), SendGiftContract.Model {

    override fun sendGift(type: Int, reqest: SendGiftRequest, giftNum: Int):
            Observable<HttpResult<RewardResponseBean>>{
        // Type 0 picks the IM reward path and 1 the profile path; any other value, such as 2 or
        // -1, falls through to the video path.
        return when(type){
            0 -> ApiClient.getService().postSendGift(AppConstants.instance.getRewardIm(), RequestBodyHelper.toJsonBody(reqest))
            1 -> ApiClient.getService().postSendGift(AppConstants.instance.getRewardProfile(), RequestBodyHelper.toJsonBody(reqest))
            else -> ApiClient.getService().postSendGift(AppConstants.instance.getRewardVideo(), RequestBodyHelper.toJsonBody(reqest))
        }
    }
}
