/*
 * Declares the MVP contract for email and Firebase login. Each Model call returns an Observable of
 * an HttpResult wrapping a LoginBean. The View receives either that LoginBean on success or an Int
 * code on failure.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.request.EmailLoginRequest
import com.ralmedex.chahot.request.FirebaseRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface LoginEmailContract {
    interface Model : IModel {

        fun emailLogin(request: EmailLoginRequest): Observable<HttpResult<LoginBean>>
        fun firebaseLogin(request: FirebaseRequest): Observable<HttpResult<LoginBean>>
    }


    interface View : IView {

        fun emailLoginSucc(loginResult: LoginBean)
        fun emailLoginError(code: Int)

    }

    interface Presenter : IPresenter<View> {
        fun emailLogin(request: EmailLoginRequest)
        fun firebaseLogin(request: FirebaseRequest)

    }
}
