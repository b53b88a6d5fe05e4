/*
 * Posts an InBlackListRequest holding one uuid, as a body made by RequestBodyHelper.toJsonBody,
 * with AppConstants.getInBlackList() to the service's inBlackList. It implements the plain IModel
 * rather than a contract's Model interface.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.request.InBlackListRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

/**
 * Tells whether the profile's user is on the caller's block list.
 */
class InBlackListModel : BaseModel(), IModel {
    fun inBlackList(request: InBlackListRequest): Observable<HttpResult<Boolean>> =
        ApiClient.getService().inBlackList(AppConstants.getInBlackList(), RequestBodyHelper.toJsonBody(request))
}
