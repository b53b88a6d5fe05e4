/*
 * Handles email sign-up and Firebase verification through the shared API service. Each call
 * serializes its request to a JSON body and returns an Observable of the login bean without
 * subscribing to it.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.EmailRegisterContract
import com.ralmedex.chahot.request.EmailRegisterRequest
import com.ralmedex.chahot.request.FirebaseRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class EmailReisterModel : BaseModel(), EmailRegisterContract.Model {
    override fun emailRegister(request: EmailRegisterRequest): Observable<HttpResult<LoginBean>> {
        return ApiClient.getService().accountRegister(AppConstants.accountRegister, RequestBodyHelper.toJsonBody(request))
    }

    /**
     * Uses the same firebaseVerify endpoint and LoginBean result as LoginEmailModel, so a change
     * to that endpoint affects both the sign-up and the login flow.
     */
    override fun firebaseLogin(request: FirebaseRequest): Observable<HttpResult<LoginBean>> {
        return ApiClient.getService().firebaseVerify(AppConstants.firebaseVerify, RequestBodyHelper.toJsonBody(request))
    }
}
