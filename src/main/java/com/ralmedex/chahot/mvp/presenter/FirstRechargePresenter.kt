package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.FirstRechargeConstract
import com.ralmedex.chahot.mvp.model.PreparIAPModel
import com.ralmedex.chahot.request.PrepareIAPRequest
import com.lmy.baselibs.ext.asyncDefault
import com.lmy.baselibs.mvp.BasePresenter

class FirstRechargePresenter : BasePresenter<FirstRechargeConstract.Model, FirstRechargeConstract.View>(), FirstRechargeConstract.Presenter {

    override fun prepareIAP(request: PrepareIAPRequest) {
        // A new PreparIAPModel is built on each call instead of using the presenter's model, and
        // that same instance is also passed to asyncDefault. Null data skips the view.
        val model = PreparIAPModel()
        model
                .prepareIAP(request)?.asyncDefault(model, view, onSuccess = {
                    it.data?.let { data -> view?.prepareIAPSucc(data) }
                })
    }
}
