/*
 * Declares the MVP contract for password login. The presenter's pwdLogin pairs with the Model's
 * pwdLogin, whose Observable emits an HttpResult wrapping a LoginBean, and the View's pwdLogin
 * receives that result.
 */
package com.ralmedex.chahot.mvp.contract;

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.request.PwdLoginRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface LoginPwdContract {
    interface Model : IModel {
        fun pwdLogin(request: PwdLoginRequest): Observable<HttpResult<LoginBean>>
    }

    interface Presenter : IPresenter<View> {

        /**
         * 密码登录
         */
        fun pwdLogin(request: PwdLoginRequest)
    }

    interface View : IView {
        fun pwdLogin(data: HttpResult<LoginBean>)
    }

}
