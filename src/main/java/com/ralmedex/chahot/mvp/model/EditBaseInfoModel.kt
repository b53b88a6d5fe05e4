/*
 * Sends edited base info. editBaseInfo converts the EditBaseInfoRequest with
 * RequestBodyHelper.toJsonBody, targets AppConstants.editBaseInfoUrl and returns the service's
 * Observable of HttpResult<Boolean> for the caller to subscribe to and check.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.EditBaseInfoContract
import com.ralmedex.chahot.request.EditBaseInfoRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class EditBaseInfoModel :BaseModel(),EditBaseInfoContract.Model{
    override fun editBaseInfo(request: EditBaseInfoRequest): Observable<HttpResult<Boolean>> {
            return ApiClient.getService().editBaseInfo(AppConstants.editBaseInfoUrl,RequestBodyHelper.toJsonBody(request))
    }
}
