package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.EmailRegisterContract
import com.ralmedex.chahot.mvp.model.EmailReisterModel
import com.ralmedex.chahot.request.EmailRegisterRequest
import com.ralmedex.chahot.request.FirebaseRequest
import com.lmy.baselibs.ext.asyncDefault
import com.lmy.baselibs.mvp.BasePresenter

class EmailRegisterPresenter : BasePresenter<EmailRegisterContract.Model, EmailRegisterContract.View>(), EmailRegisterContract.Presenter {
    override fun emailRegister(request: EmailRegisterRequest) {
        // A success with null data reaches no view callback. A failure passes only the error code
        // to the view.
        m?.emailRegister(request)
                ?.asyncDefault(v, onSuccess = { r ->
                    r.data?.let { v?.emailRegisterSucc(it) }
                }, onError = { r ->
                    v?.emailRegisterError(r.code)
                })
    }

    override fun firebaseLogin(request: FirebaseRequest) {
        // No onError is passed, so this method never reports a failed login to the view itself.
        m?.firebaseLogin(request)
                ?.asyncDefault(v, onSuccess = { r ->
                    r.data?.also { v?.loginSucc(it) }
                })
    }

    override fun createModel(): EmailRegisterContract.Model? = EmailReisterModel()
}
