/*
 * Loads the home banner and menu through the model, which createModel supplies as a HomeModel, and
 * hands each non-null result to its own view success callback.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.HomeContract
import com.ralmedex.chahot.mvp.model.HomeModel
import com.lmy.baselibs.ext.requestCallbackPart
import com.lmy.baselibs.mvp.BasePresenter

class HomePresenter : BasePresenter<HomeContract.Model, HomeContract.View>(), HomeContract.Presenter {

    override fun createModel(): HomeContract.Model? {
        return HomeModel()
    }

    override fun getHomeBanner() {
        // No onError is passed, so a failed fetch reaches no banner-specific view callback, and
        // nothing runs while the model is null.
        model?.getHomeBanner()?.requestCallbackPart(view, onSuccess = { result ->
            result.data?.let { view?.getHomeBannerSucc(it) }
        })
    }

    override fun getHomeMenu() {
        model?.getHomeMenu()?.requestCallbackPart(view, onSuccess = { result ->
            result.data?.let { view?.getMenuSuccess(it) }
        })
    }
}
