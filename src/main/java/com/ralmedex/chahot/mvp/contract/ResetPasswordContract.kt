/*
 * Lays out an email password reset where the Presenter and the Model take an EmailResetPWDRequest
 * and the View receives a LoginBean.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.request.EmailResetPWDRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface ResetPasswordContract {
    interface View: IView{
        fun resetPasswordSucc(result: LoginBean)
    }

    interface Presenter: IPresenter<View>{
        fun resetPassword(request: EmailResetPWDRequest)
    }

    interface Model: IModel{
        /**
         * The LoginBean wrapped here has the same type as the parameter of the View's
         * resetPasswordSucc.
         */
        fun resetPassword(request: EmailResetPWDRequest): Observable<HttpResult<LoginBean>>
    }
}
