package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.ForgetPWDCodeContract
import com.ralmedex.chahot.mvp.model.ForgetPWDCodeModel
import com.ralmedex.chahot.mvp.model.ForgetPWDValidateCodeModel
import com.ralmedex.chahot.request.ValidateCodeRequest
import com.ralmedex.chahot.request.ValidateEmailRequest
import com.lmy.baselibs.ext.asyncDefault
import com.lmy.baselibs.mvp.BasePresenter

class ForgetPWDCodePresenter : BasePresenter<ForgetPWDCodeContract.Model, ForgetPWDCodeContract.View>(), ForgetPWDCodeContract.Presenter {

    override fun validationEmail(request: ValidateEmailRequest) {
        // A fresh ForgetPWDValidateCodeModel is used instead of m, so this call runs even when m
        // is null. Null data ends the callback without notifying the view.
        ForgetPWDValidateCodeModel().validationEmail(request)?.asyncDefault(v, onSuccess = {
            val data = it.data ?: return@asyncDefault
            v?.validationEmailSucc(data)
        })
    }

    override fun validateCode(request: ValidateCodeRequest) {
        // The view receives request.smsCode alongside the result.
        m?.validateCode(request)?.asyncDefault(v, onSuccess = {
            val data = it.data ?: return@asyncDefault
            v?.validateCodeSucc(data,request.smsCode)
        })
    }

    override fun createModel(): ForgetPWDCodeContract.Model? = ForgetPWDCodeModel()
}
