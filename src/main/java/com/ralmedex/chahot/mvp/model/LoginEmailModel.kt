/*
 * Signs a user in either by email or through Firebase verification. Each call serializes its
 * request to JSON and returns an Observable of LoginBean from the shared API service.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.LoginEmailContract
import com.ralmedex.chahot.request.EmailLoginRequest
import com.ralmedex.chahot.request.FirebaseRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class LoginEmailModel : BaseModel(), LoginEmailContract.Model {
    override fun emailLogin(request: EmailLoginRequest): Observable<HttpResult<LoginBean>> {
        return ApiClient.getService().accountLogin(AppConstants.accountLogin, RequestBodyHelper.toJsonBody(request))
    }

    /**
     * Uses the same endpoint and body handling as the Firebase call in EmailReisterModel, so both
     * flows receive a LoginBean of the same shape.
     */
    override fun firebaseLogin(request: FirebaseRequest): Observable<HttpResult<LoginBean>> {
        return ApiClient.getService().firebaseVerify(AppConstants.firebaseVerify, RequestBodyHelper.toJsonBody(request))
    }
}
