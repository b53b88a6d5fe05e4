package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.GiftListContract
import com.ralmedex.chahot.mvp.model.GiftModel
import com.lmy.baselibs.mvp.BasePresenter

class GetGiftListPresenter : BasePresenter<GiftListContract.Model, GiftListContract.View>(), GiftListContract.Presenter {


    /**
     * Only the model is wired here. This presenter adds no calls of its own.
     */
    override fun createModel(): GiftListContract.Model? {
        return GiftModel()
    }

}
