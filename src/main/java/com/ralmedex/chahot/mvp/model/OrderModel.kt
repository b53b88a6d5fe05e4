/*
 * Places a call request through the shared ApiClient service, sending the CallRequest as a JSON
 * body and returning the CallBean result as an RxJava Observable.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.request.CallRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.mvp.IModel
import io.reactivex.Observable

/**
 * Implements plain IModel rather than a contract interface, so call is reached through this class
 * itself.
 */
class OrderModel : BaseModel(), IModel {

    /**
     * 拨打电话
     */
    fun call(request: CallRequest): Observable<HttpResult<CallBean>> = ApiClient.getService().call(AppConstants.callRequest, RequestBodyHelper.toJsonBody(request))

}
