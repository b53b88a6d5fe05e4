package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.GiftListContract
import com.ralmedex.chahot.mvp.model.GiftModel
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class GetGiftListPresenter : BasePresenter<GiftListContract.Model, GiftListContract.View>(), GiftListContract.Presenter {


    /**
     * Supplies the model getGiftList requests through.
     */
    override fun createModel(): GiftListContract.Model? {
        return GiftModel()
    }

    /**
     * The View has no callback for the list, so only loading and errors reach it.
     */
    override fun getGiftList() {
        getModel()?.getGiftList()?.subscribeResult(getView(), dialog = true) {}
    }

}
