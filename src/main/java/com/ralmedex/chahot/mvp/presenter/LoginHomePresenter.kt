/*
 * Runs Firebase sign-in for the login home screen by handing the request to a LoginHomeModel and
 * subscribing the returned stream with the view. Two callback classes split the outcome: the
 * success one forwards a non-null LoginBean to loginSuccess, and the error one forwards the result
 * code to loginError. A missing model or a null view turns each step into a no-op through the safe
 * calls.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.mvp.contract.LoginHomeContract
import com.ralmedex.chahot.mvp.model.LoginHomeModel
import com.ralmedex.chahot.request.FirebaseRequest
import com.lmy.baselibs.ext.subscribeWithView
import com.lmy.baselibs.mvp.BasePresenter

class LoginHomePresenter : BasePresenter<LoginHomeContract.Model, LoginHomeContract.View>(), LoginHomeContract.Presenter {
    override fun createModel(): LoginHomeContract.Model? = LoginHomeModel()

    /**
     * firebase登录
     */
    override fun firebaseLogin(request: FirebaseRequest) {
        model?.firebaseLogin(request)
            ?.subscribeWithView(view,
                block = LoginSuccessCallback(),
                error = LoginErrorCallback())
    }

    private inner class LoginSuccessCallback : (HttpResult<LoginBean>) -> Unit {
        override fun invoke(result: HttpResult<LoginBean>) = handle(result)

        private inline fun handle(result: HttpResult<LoginBean>) {
            val data = result.data
            // A null payload ends here without calling either view method.
            if(data != null) view?.loginSuccess(data)
        }
    }

    private inner class LoginErrorCallback : (HttpResult<LoginBean>) -> Unit {
        override fun invoke(result: HttpResult<LoginBean>) = handle(result)

        private inline fun handle(result: HttpResult<LoginBean>) {
            view?.loginError(result.code)
        }
    }


}
