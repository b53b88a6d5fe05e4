/*
 * Logs out through the model and tells the view when the request succeeds.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.SettingContract
import com.ralmedex.chahot.mvp.model.SettingModel
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class SettingPresenter : BasePresenter<SettingContract.Model, SettingContract.View>(), SettingContract.Presenter {

    override fun createModel(): SettingContract.Model? {
        return SettingModel()
    }

    override fun logout() {
        // The success callback ignores the response data, so logoutSucc runs even when the data is
        // null.
        model?.logout()?.subscribeResult(
            view,
            success = {
                view?.logoutSucc()

            })
    }
}
