/*
 * getProfile posts a TestRequest holding one uuid through RequestBodyHelper.toJsonBody to the
 * service's getTestProfile, with AppConstants.getTestProfile(). The contract's name getProfile
 * differs from the service's name getTestProfile.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.TestBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.TestContract
import com.ralmedex.chahot.request.TestRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class TestModel : BaseModel(), TestContract.Model {
    override fun getProfile(request: TestRequest): Observable<HttpResult<TestBean>> =
        ApiClient.getService().getTestProfile(AppConstants.getTestProfile(), RequestBodyHelper.toJsonBody(request))
}
