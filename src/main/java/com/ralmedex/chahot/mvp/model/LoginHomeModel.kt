package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.LoginHomeContract
import com.ralmedex.chahot.request.FirebaseRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class LoginHomeModel : BaseModel(), LoginHomeContract.Model {

    /**
     * Each call fetches the shared service from ApiClient; the request object is
     * serialized into the body by RequestBodyHelper.toJsonBody.
     */
    override fun firebaseLogin(request: FirebaseRequest): Observable<HttpResult<LoginBean>> = ApiClient.getService().firebaseVerify(AppConstants.firebaseVerify, RequestBodyHelper.toJsonBody(request))
}
