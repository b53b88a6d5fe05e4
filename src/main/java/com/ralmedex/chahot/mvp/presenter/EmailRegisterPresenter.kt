/*
 * Sends email registration and Firebase login requests through the model built by createModel,
 * runs them with asyncDefault, and reports results to the view.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.EmailRegisterContract
import com.ralmedex.chahot.mvp.model.EmailReisterModel
import com.ralmedex.chahot.request.EmailRegisterRequest
import com.ralmedex.chahot.request.FirebaseRequest
import com.lmy.baselibs.ext.asyncDefault
import com.lmy.baselibs.mvp.BasePresenter

class EmailRegisterPresenter : BasePresenter<EmailRegisterContract.Model, EmailRegisterContract.View>(), EmailRegisterContract.Presenter {
    /**
     * The view hears of success only when the response data is non-null. Failures pass only the
     * result code to emailRegisterError.
     */
    override fun emailRegister(request: EmailRegisterRequest) {
        model?.emailRegister(request)
                ?.asyncDefault(view, onSuccess = { result ->
                    result.data?.let { view?.emailRegisterSucc(it) }
                }, onError = { result ->
                    view?.emailRegisterError(result.code)
                })
    }

    override fun firebaseLogin(request: FirebaseRequest) {
        // No onError handler is given, so this code reports no login failure to the view. A null
        // model sends nothing.
        model?.firebaseLogin(request)
                ?.asyncDefault(view, onSuccess = { result ->
                    result.data?.also { view?.loginSucc(it) }
                })
    }

    override fun createModel(): EmailRegisterContract.Model? = EmailReisterModel()
}
