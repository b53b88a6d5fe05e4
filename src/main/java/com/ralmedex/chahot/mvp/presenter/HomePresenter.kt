package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.HomeContract
import com.ralmedex.chahot.mvp.model.HomeModel
import com.lmy.baselibs.ext.requestCallbackPart
import com.lmy.baselibs.mvp.BasePresenter

class HomePresenter : BasePresenter<HomeContract.Model, HomeContract.View>(), HomeContract.Presenter {

    override fun createModel(): HomeContract.Model? {
        return HomeModel()
    }

    /**
     * The view is told only when banner data is non-null. No error handler is passed here, so
     * failures get no banner-specific callback.
     */
    override fun getHomeBanner() {
        mModel?.getHomeBanner()?.requestCallbackPart(mView, onSuccess = { result ->
            result.data?.let { mView?.getHomeBannerSucc(it) }
        })
    }

    override fun getHomeMenu() {
        mModel?.getHomeMenu()?.requestCallbackPart(mView, onSuccess = { result ->
            result.data?.let { mView?.getMenuSuccess(it) }
        })
    }
}
