/*
 * Resets a password for ResetPasswordContract by posting an EmailResetPWDRequest as a JSON body to
 * the email-reset path.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.ResetPasswordContract
import com.ralmedex.chahot.request.EmailResetPWDRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class ReseatPasswordModel : BaseModel(), ResetPasswordContract.Model{

    override fun resetPassword(request: EmailResetPWDRequest): Observable<HttpResult<LoginBean>> {
        // The result type is HttpResult<LoginBean>, so a successful reset yields login data rather
        // than a plain flag.
        return ApiClient.getService().postResetPassword(AppConstants.instance.getEmailResetPassword(), RequestBodyHelper.toJsonBody(request))
    }
}
