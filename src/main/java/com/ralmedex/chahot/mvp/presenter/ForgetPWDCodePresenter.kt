package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.ForgetPWDCodeContract
import com.ralmedex.chahot.mvp.model.ForgetPWDCodeModel
import com.ralmedex.chahot.mvp.model.ForgetPWDEmailModel
import com.ralmedex.chahot.request.ValidateCodeRequest
import com.ralmedex.chahot.request.ValidateEmailRequest
import com.lmy.baselibs.ext.asyncDefault
import com.lmy.baselibs.mvp.BasePresenter

class ForgetPWDCodePresenter : BasePresenter<ForgetPWDCodeContract.Model, ForgetPWDCodeContract.View>(), ForgetPWDCodeContract.Presenter {

    override fun validationEmail(request: ValidateEmailRequest) {
        // A fresh ForgetPWDEmailModel is used instead of the presenter's model, so this call runs
        // even when the model is null. Null data ends the callback without notifying the view.
        ForgetPWDEmailModel().validationEmail(request)?.asyncDefault(view, onSuccess = {
            val data = it.data ?: return@asyncDefault
            view?.validationEmailSucc(data)
        })
    }

    override fun validateCode(request: ValidateCodeRequest) {
        // The view receives request.smsCode alongside the result.
        model?.validateCode(request)?.asyncDefault(view, onSuccess = {
            val data = it.data ?: return@asyncDefault
            view?.validateCodeSucc(data,request.smsCode)
        })
    }

    override fun createModel(): ForgetPWDCodeContract.Model? = ForgetPWDCodeModel()
}
