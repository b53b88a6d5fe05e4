/*
 * Declares the MVP contract for SMS-code login. Each presenter call has a Model method of the same
 * name that returns an RxJava Observable. Results come back through the matching View method:
 * loginSms yields a plain BaseBean, and smsLogin yields an HttpResult wrapping a LoginBean.
 */
package com.ralmedex.chahot.mvp.contract;

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.request.LoginSmsRequest
import com.ralmedex.chahot.request.SmsLoginRequest
import com.lmy.baselibs.bean.BaseBean
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface LoginCodeContract {
    interface Model : IModel {

        fun loginSms(request: LoginSmsRequest): Observable<BaseBean>
        /**
         * 手机验证码登录
         */
        fun smsLogin(request: SmsLoginRequest): Observable<HttpResult<LoginBean>>
    }

    interface Presenter : IPresenter<View> {

        fun loginSms(request: LoginSmsRequest)

        fun smsLogin(request: SmsLoginRequest)
    }

    interface View : IView {

        fun loginSms(data: BaseBean)
        /**
         * 手机号登录
         */
        fun smsLogin(data: HttpResult<LoginBean>)

    }

}
