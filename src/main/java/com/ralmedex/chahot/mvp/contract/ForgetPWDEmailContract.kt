/*
 * Defines the MVP contract for the email step of password recovery. The Presenter passes a
 * ValidateEmailRequest to the Model, whose Observable yields HttpResult<Boolean>. That Boolean
 * reaches the View through validationEmailSucc.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.ValidateEmailRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface ForgetPWDEmailContract {

    interface View: IView {
        fun validationEmailSucc(result: Boolean)
    }

    interface Presenter: IPresenter<View> {
        fun validationEmail(request: ValidateEmailRequest)
    }

    interface Model:IModel {
        fun validationEmail(request: ValidateEmailRequest) : Observable<HttpResult<Boolean>>
    }
}
