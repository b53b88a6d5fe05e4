/*
 * Asks the model for a verification code and hands it to the view only when the response carries
 * one; createModel returns a fresh RecordAuthVideoModel.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.RecordAuthVideoContract
import com.ralmedex.chahot.mvp.model.RecordAuthVideoModel
import com.lmy.baselibs.ext.subscribeSimple
import com.lmy.baselibs.mvp.BasePresenter

/**
 * 视频认证提交界面
 */
class RecordAuthVideoPresenter : BasePresenter<RecordAuthVideoContract.Model, RecordAuthVideoContract.View>(),
RecordAuthVideoContract.Presenter {
    /**
     * Nothing happens when model is null; the lambda given to subscribeSimple checks the response
     * data, so getVerifyCodeSucc only ever receives a non-null code.
     */
    override fun getVerifyCode(){
        model?.getVerifyCode()?.subscribeSimple(view, false, {
            it.data?.let { verifyCode ->
                view?.getVerifyCodeSucc(verifyCode)
            }
        })
    }


    override fun createModel(): RecordAuthVideoContract.Model? = RecordAuthVideoModel()
}
