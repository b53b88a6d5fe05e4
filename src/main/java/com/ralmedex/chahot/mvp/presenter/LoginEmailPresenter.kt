/*
 * Drives email and Firebase sign-in: each request goes to a LoginEmailModel, and the returned
 * stream is subscribed with the view plus callback objects that unwrap the HttpResult. Both
 * sign-in paths report success through the same view method, emailLoginSucc, so the view gets no
 * signal about which route logged the user in. Only the email path registers an error callback,
 * which passes the result code on to the view.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.mvp.contract.LoginEmailContract
import com.ralmedex.chahot.mvp.model.LoginEmailModel
import com.ralmedex.chahot.request.EmailLoginRequest
import com.ralmedex.chahot.request.FirebaseRequest
import com.lmy.baselibs.ext.subscribeWithView
import com.lmy.baselibs.mvp.BasePresenter

class LoginEmailPresenter : BasePresenter<LoginEmailContract.Model, LoginEmailContract.View>(), LoginEmailContract.Presenter {
    override fun createModel(): LoginEmailContract.Model? = LoginEmailModel()

    /**
     * 邮箱登录
     */
    override fun emailLogin(request: EmailLoginRequest) {
        // Success and error each get their own callback; with a null model no request is made and
        // the view hears nothing.
        model?.emailLogin(request)?.subscribeWithView(view,
            block = EmailLoginSuccessCallback(),
            error = EmailLoginErrorCallback())

    }

    /**
     * firebase登录
     */
    override fun firebaseLogin(request: FirebaseRequest) {
        // No error callback is passed here, unlike emailLogin, so this path never reaches
        // emailLoginError.
        model?.firebaseLogin(request)
            ?.subscribeWithView(view, block = FirebaseLoginSuccessCallback())
    }

    private inner class EmailLoginSuccessCallback : (HttpResult<LoginBean>) -> Unit {
        override fun invoke(result: HttpResult<LoginBean>) = handle(result)

        private inline fun handle(result: HttpResult<LoginBean>) {
            val data = result.data
            // A null payload is dropped silently rather than reported as an error.
            if(data != null) view?.emailLoginSucc(data)

        }
    }

    private inner class EmailLoginErrorCallback : (HttpResult<LoginBean>) -> Unit {
        override fun invoke(result: HttpResult<LoginBean>) = handle(result)

        private inline fun handle(result: HttpResult<LoginBean>) {
            // Only result.code reaches the view; the data is not passed on.
            view?.emailLoginError(result.code)
        }
    }

    private inner class FirebaseLoginSuccessCallback : (HttpResult<LoginBean>) -> Unit {
        override fun invoke(result: HttpResult<LoginBean>) = handle(result)

        private inline fun handle(result: HttpResult<LoginBean>) {
            val data = result.data
            // Reuses the email success method, so a Firebase login ends in the same view handling
            // as an email login.
            if(data != null) view?.emailLoginSucc(loginResult = data)
        }
    }


}
