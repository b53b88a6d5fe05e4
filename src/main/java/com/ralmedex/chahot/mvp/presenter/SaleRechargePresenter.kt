/*
 * Prepares an in-app purchase request and passes the returned data to the view, building a new
 * PreparIAPModel on each call rather than using model.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.SaleRechargeContract
import com.ralmedex.chahot.mvp.model.PreparIAPModel
import com.ralmedex.chahot.request.PrepareIAPRequest
import com.lmy.baselibs.ext.subscribeSimple
import com.lmy.baselibs.mvp.BasePresenter

class SaleRechargePresenter : BasePresenter<SaleRechargeContract.Model, SaleRechargeContract.View>(),
SaleRechargeContract.Presenter {
    override fun prepareIAP(request: PrepareIAPRequest) {
        // Uses its own model instance instead of the presenter's model
        PreparIAPModel().apply {
            // Inside apply, this is the new PreparIAPModel and goes to subscribeSimple as its
            // first argument; a null return from prepareIAP skips subscribing, and prepareIAPSucc
            // runs only for non-null data.
            prepareIAP(request)?.subscribeSimple(this, view, false, {
                it.data?.let { view?.prepareIAPSucc(it) }
            })
        }

    }
}
