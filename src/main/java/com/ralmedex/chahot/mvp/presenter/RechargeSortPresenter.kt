/*
 * Loads recharge options for a recharge type and prepares an in-app purchase for a chosen option.
 * The list request goes through getModel(), and createModel returns a RechargeSortModel for it.
 * Each prepareIAP call builds its own PreparIAPModel and passes it to subscribeWithModel.
 */
package com.ralmedex.chahot.mvp.presenter

import android.util.Log
import com.ralmedex.chahot.bean.RechargeSortInfo
import com.ralmedex.chahot.mvp.contract.RechargeSortContract
import com.ralmedex.chahot.mvp.model.PreparIAPModel
import com.ralmedex.chahot.mvp.model.RechargeSortModel
import com.ralmedex.chahot.request.PrepareIAPRequest
import com.ralmedex.chahot.request.RechargeSortRequest
import com.lmy.baselibs.ext.subscribeWithModel
import com.lmy.baselibs.ext.subscribeWithView
import com.lmy.baselibs.mvp.BasePresenter

class RechargeSortPresenter : BasePresenter<RechargeSortContract.Model, RechargeSortContract.View>(), RechargeSortContract.Presenter {

    /**
     * Logs the raw data, then passes request.rechargeType along with the list. Errors go to
     * RechargeSortLogger, which logs the result code.
     */
    override fun getRechargeSortList(request: RechargeSortRequest) {
        getModel()?.getRechargeSortList(request)?.let {
            subscribeWithView(
                it,
                getView(),
                success = {
                    Log.e("tag", it.data.toString())
                    it.data?.also { getView()?.getRechargeSortListSucc(request.rechargeType, it) }
                },
                error = RechargeSortLogger)
        }
    }

    /**
     * item is not sent with the request. It is handed back unchanged with the prepare result.
     */
    override fun prepareIAP(request: PrepareIAPRequest,item: RechargeSortInfo) {
        val model = PreparIAPModel()
        model.prepareIAP(request)?.let {
            subscribeWithModel(
                it,
                model,
                getView(),
                success = {it.data?.also { getView()?.prepareIAPSucc(it,item) }})
        }
    }

    override fun createModel(): RechargeSortContract.Model? {
        return RechargeSortModel()
    }

}
