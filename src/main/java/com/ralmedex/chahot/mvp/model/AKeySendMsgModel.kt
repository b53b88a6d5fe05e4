package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.AKeySendMsgContract
import com.ralmedex.chahot.request.AkeySendMsgRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class AKeySendMsgModel  :BaseModel(),AKeySendMsgContract.Model{
    override fun sendAKeyMsg(request: AkeySendMsgRequest): Observable<HttpResult<Int>> {

        // The endpoint comes from AppConstants as an argument, and the request object becomes the
        // body through RequestBodyHelper.toJsonBody.
        return ApiClient.getService().sendAKeyMsg(AppConstants.sendAKeyMsgUrl, RequestBodyHelper.toJsonBody(request))
    }



}
