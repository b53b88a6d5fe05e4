/*
 * Defines the MVP contract for a first-recharge purchase. The Presenter takes a PrepareIAPRequest,
 * and the View receives the resulting RechargeOrderBean through prepareIAPSucc, its only callback.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.RechargeOrderBean
import com.ralmedex.chahot.request.PrepareIAPRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView

/**
 * Model declares nothing: the presenter orders through its own PreparIAPModel.
 */
interface FirstRechargeConstract {
    interface Model : IModel

    interface View : IView {
        fun prepareIAPSucc(result:RechargeOrderBean)
    }

    interface Presenter : IPresenter<View> {
        fun prepareIAP(request: PrepareIAPRequest)
    }
}
