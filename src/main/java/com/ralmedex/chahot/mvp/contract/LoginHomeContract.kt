/*
 * Declares the MVP contract for Firebase-only login. The Presenter forwards a FirebaseRequest, the
 * Model returns an Observable HttpResult of LoginBean, and the View gets loginSuccess or
 * loginError with an Int code.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.request.FirebaseRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface LoginHomeContract {
    interface Model : IModel {

        fun firebaseLogin(request: FirebaseRequest): Observable<HttpResult<LoginBean>>
    }


    interface View : IView {
        fun loginError(code: Int)
        fun loginSuccess(bean: LoginBean)
    }

    interface Presenter : IPresenter<View> {
        fun firebaseLogin(request: FirebaseRequest)
    }
}
