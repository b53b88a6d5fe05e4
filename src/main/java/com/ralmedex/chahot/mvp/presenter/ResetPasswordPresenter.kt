/*
 * Passes an email password-reset request to the model and forwards the response data to the view;
 * createModel returns a ReseatPasswordModel.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.ResetPasswordContract
import com.ralmedex.chahot.mvp.model.ReseatPasswordModel
import com.ralmedex.chahot.request.EmailResetPWDRequest
import com.lmy.baselibs.ext.subscribeSimple
import com.lmy.baselibs.mvp.BasePresenter

class ResetPasswordPresenter : BasePresenter<ResetPasswordContract.Model, ResetPasswordContract.View>(), ResetPasswordContract.Presenter {
    /**
     * If the response data is null, resetPasswordSucc is not called, so the view gets no signal
     * for that case from this method.
     */
    override fun resetPassword(request: EmailResetPWDRequest) {
        model?.resetPassword(request)?.subscribeSimple(view, false, {
            it.data?.let { view?.resetPasswordSucc(it) }
        })
    }


    override fun createModel(): ResetPasswordContract.Model? = ReseatPasswordModel()
}
