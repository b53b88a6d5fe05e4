/*
 * Sends a ValidateEmailRequest, which holds only the email, to the service's validationEmail call.
 * AppConstants.getValidationEmail() is the first argument and the body comes from
 * RequestBodyHelper.toJsonBody; the service's Boolean result stream is returned unchanged.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.ForgetPWDEmailContract
import com.ralmedex.chahot.request.ValidateEmailRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class ForgetPWDEmailModel : BaseModel(), ForgetPWDEmailContract.Model {
    override fun validationEmail(request: ValidateEmailRequest): Observable<HttpResult<Boolean>> =
        ApiClient.getService().validationEmail(AppConstants.getValidationEmail(), RequestBodyHelper.toJsonBody(request))
}
