/*
 * Sends an email validation request through the model that createModel builds, and passes the
 * response data to the view's validationEmailSucc callback.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.ForgetPWDEmailContract
import com.ralmedex.chahot.mvp.model.ForgetPWDEmailModel
import com.ralmedex.chahot.request.ValidateEmailRequest
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

/**
 * Description :邮箱验证
 */
class ForgetPWDEmailPresenter : BasePresenter<ForgetPWDEmailContract.Model, ForgetPWDEmailContract.View>(), ForgetPWDEmailContract.Presenter {


    override fun validationEmail(request: ValidateEmailRequest) {
        model?.run {
            validationEmail(request)?.let {
                // Only success is handled here. A response whose data is null leads to no view
                // callback, and a null model or a null request stream sends nothing.
                it.subscribeResult(view, onSuccess = {
                    it.data?.let {
                        view?.validationEmailSucc(it)
                    }
                })
            }
        }
    }

    override fun createModel(): ForgetPWDEmailContract.Model? {
        return ForgetPWDEmailModel()
    }
}
