package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.CallInfoBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.ServiceContract
import com.ralmedex.chahot.request.CallInfoRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class ServiceModel : BaseModel(), ServiceContract.Model{

    /**
     * Caller info is fetched from the V2 path, with the request sent as the body built by
     * RequestBodyHelper.toJsonBody.
     */
    override fun getCallInfo(request: CallInfoRequest): Observable<HttpResult<CallInfoBean>> {
        return ApiClient.getService().postCallInfo(AppConstants.instance.getCallerInfoV2(), RequestBodyHelper.toJsonBody(request))
    }

}
