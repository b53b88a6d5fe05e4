package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.AnchorCenterContract
import com.ralmedex.chahot.mvp.model.AnchorCenterModel
import com.lmy.baselibs.mvp.BasePresenter

class AnchorCenterPresenter : BasePresenter<AnchorCenterContract.Model, AnchorCenterContract.View>(), AnchorCenterContract.Presenter {


    /**
     * Only supplies the model, since this presenter makes no requests of its own.
     */
    override fun createModel(): AnchorCenterContract.Model? {
        return AnchorCenterModel()
    }

}
