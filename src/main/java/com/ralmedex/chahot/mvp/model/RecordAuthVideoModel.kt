/*
 * getVerifyCode asks the service for a verify code, passing AppConstants.getGetVerifyCode() and no
 * body, and returns the code as an HttpResult<String> stream.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.RecordAuthVideoContract
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class RecordAuthVideoModel : BaseModel(), RecordAuthVideoContract.Model {
    /**
     * The same verify-code endpoint VideoAuthNewModel.getVerifyCode reads.
     */
    override fun getVerifyCode(): Observable<HttpResult<String>> =
        ApiClient.getService().getVerifyCode(AppConstants.getGetVerifyCode())
}
