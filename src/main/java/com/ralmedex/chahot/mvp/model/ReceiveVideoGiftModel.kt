package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.VideoGiftBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.ReceiveVideoGiftContract
import com.ralmedex.chahot.request.VideoGiftStatisticalRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class ReceiveVideoGiftModel : BaseModel(), ReceiveVideoGiftContract.Model{
    /**
     * The path comes from getGiftInVideo(). The request object becomes the body through
     * RequestBodyHelper.toJsonBody, so its fields are what the server receives.
     */
    override fun getReceiveVideoGift(request: VideoGiftStatisticalRequest):
            Observable<HttpResult<VideoGiftBean>>{
        return ApiClient.getService().postReceiveVideoGift(AppConstants.instance.getGiftInVideo(), RequestBodyHelper.toJsonBody(request))
    }
}
