/*
 * Submits and reads video authentication data through the shared ApiClient service. Submission
 * encodes the request with RequestBodyHelper.toJsonBody, while the two reads send only an
 * AppConstants value. Each method returns the service Observable unchanged and the class keeps no
 * state, so calls may come in any order.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.VideoAuthBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.VideoAuthNewContract
import com.ralmedex.chahot.request.VideoAuthRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class VideoAuthNewModel : BaseModel(),
    VideoAuthNewContract.Model {

    override fun videoAuth(request: VideoAuthRequest): Observable<HttpResult<VideoAuthBean>> {
        return ApiClient.getService().videoAuth(
            AppConstants.getSellerCertification(), RequestBodyHelper.toJsonBody(request)
        )
    }

    override fun getVideoAuthInfo(): Observable<HttpResult<VideoAuthBean>> {
        return ApiClient.getService().getVideoAuthInfo(
            AppConstants.getGetBecomeApplyV2()
        )
    }

    override fun getVerifyCode(): Observable<HttpResult<String>> {
        return ApiClient.getService().getVerifyCode(
            AppConstants.getGetVerifyCode()
        )
    }
}
