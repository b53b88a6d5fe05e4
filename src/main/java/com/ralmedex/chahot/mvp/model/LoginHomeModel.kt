package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.http.ApiService
import com.ralmedex.chahot.mvp.contract.LoginHomeContract
import com.ralmedex.chahot.request.FirebaseRequest
import com.lmy.baselibs.utils.RequestBodyUtils
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class LoginHomeModel : BaseModel(), LoginHomeContract.Model {

    /**
     * Each call fetches the shared service from ApiClient and casts it; the request object is
     * serialized into the body by RequestBodyUtils.toBody.
     */
    override fun firebaseLogin(request: FirebaseRequest): Observable<HttpResult<LoginBean>> = (ApiClient.getService() as ApiService).firebaseVerify(AppConstants.firebaseVerify, RequestBodyUtils.toBody(request))
}
