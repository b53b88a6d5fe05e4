package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.AnchorCenterContract
import com.ralmedex.chahot.mvp.model.AnchorCenterModel
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class AnchorCenterPresenter : BasePresenter<AnchorCenterContract.Model, AnchorCenterContract.View>(), AnchorCenterContract.Presenter {


    /**
     * Supplies the model getAnchorCenterData requests through.
     */
    override fun createModel(): AnchorCenterContract.Model? {
        return AnchorCenterModel()
    }

    /**
     * The View has no callback for the data, so only loading and errors reach it.
     */
    override fun getAnchorCenterData() {
        getModel()?.getAnchorCenterData()?.subscribeResult(getView(), dialog = true) {}
    }

}
