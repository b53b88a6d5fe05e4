package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.TestBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.http.ApiService
import com.ralmedex.chahot.mvp.contract.TestContract
import com.ralmedex.chahot.request.TestRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyUtils
import io.reactivex.Observable

class TestModel : BaseModel(), TestContract.Model {
    override fun getProfile(request: TestRequest): Observable<HttpResult<TestBean>> =
        (ApiClient.getService() as ApiService).getTestProfile(AppConstants.getTestProfile(), RequestBodyUtils.toRequestBody(request))
}
