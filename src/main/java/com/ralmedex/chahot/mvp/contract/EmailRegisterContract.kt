/*
 * Defines the MVP contract for registering by email and signing in through Firebase. The
 * Presenter, bound to View, takes a request. The Model answers with an RxJava Observable of
 * HttpResult<LoginBean>. The result reaches the View as a LoginBean or as an Int code.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.request.EmailRegisterRequest
import com.ralmedex.chahot.request.FirebaseRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface EmailRegisterContract {

    interface View: IView {
        fun emailRegisterSucc(loginResult: LoginBean)
        /**
         * Failure reaches the View only as this Int code, without a LoginBean.
         */
        fun emailRegisterError(code:Int)
        fun loginSucc(loginResult: LoginBean)
    }

    interface Presenter: IPresenter<View> {
        fun emailRegister(request: EmailRegisterRequest)
        fun firebaseLogin(request: FirebaseRequest)
    }

    interface Model:IModel {
        fun emailRegister(request: EmailRegisterRequest): Observable<HttpResult<LoginBean>>
        fun firebaseLogin(request: FirebaseRequest) : Observable<HttpResult<LoginBean>>
    }
}
