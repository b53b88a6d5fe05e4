/*
 * Checks an emailed code: validateCode turns the ValidateCodeRequest (email and smsCode) into a
 * body with RequestBodyHelper.toJsonBody and passes it, with AppConstants.getValidateCode(), to
 * the service's validateCode, returning the Boolean result stream.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.ForgetPWDCodeContract
import com.ralmedex.chahot.request.ValidateCodeRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class ForgetPWDCodeModel : BaseModel(), ForgetPWDCodeContract.Model {
    override fun validateCode(request: ValidateCodeRequest): Observable<HttpResult<Boolean>> =
        ApiClient.getService().validateCode(AppConstants.getValidateCode(), RequestBodyHelper.toJsonBody(request))
}
