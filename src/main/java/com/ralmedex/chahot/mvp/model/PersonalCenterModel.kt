/*
 * Wraps two server calls for PersonalCenterContract.Model: changing a state, sent as a JSON body
 * built from ChangeState and answered with an Int, and loading the combined MySelfAllBean data.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.MySelfAllBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.PersonalCenterContract
import com.ralmedex.chahot.request.ChangeState
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class PersonalCenterModel : BaseModel(), PersonalCenterContract.Model {

    override fun changeState(request: ChangeState): Observable<HttpResult<Int>> = ApiClient.getService().changeState(AppConstants.changeState, RequestBodyHelper.toJsonBody(request))

    /**
     * No body is sent; only the AppConstants path is passed.
     */
    override fun getMySelfAll(): Observable<HttpResult<MySelfAllBean>> = ApiClient.getService().getMySelfAll(AppConstants.mainSelfAll)
}
