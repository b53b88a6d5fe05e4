/*
 * Defines the MVP contract for the code step of password recovery. The Presenter can check both an
 * email and a code, and the View gets a Boolean result for each.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.ValidateCodeRequest
import com.ralmedex.chahot.request.ValidateEmailRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface ForgetPWDCodeContract {

    interface View: IView {
        fun validationEmailSucc(result: Boolean)
        /**
         * Besides the Boolean, the View also receives a code string with this callback.
         */
        fun validateCodeSucc(result: Boolean, validateCode:String)
    }

    interface Presenter: IPresenter<View> {
        fun validationEmail(request: ValidateEmailRequest)
        fun validateCode(request: ValidateCodeRequest)
    }

    interface Model:IModel {
        /**
         * The Model declares only the code check, returned as an Observable of
         * HttpResult<Boolean>.
         */
        fun validateCode(request: ValidateCodeRequest) : Observable<HttpResult<Boolean>>
    }
}
