/*
 * Creates a RewardPannelModel and, on getFirstCharge, subscribes to the model's first-charge
 * Observable through subscribeResult, handing non-null data to the view.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.mvp.contract.RewardPannelContract
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class RewardPannelPresenter : BasePresenter<RewardPannelContract.Model, RewardPannelContract.View>(), RewardPannelContract.Presenter {
    override fun createModel(): RewardPannelContract.Model? {
        return RewardPannelModel()
    }

    override fun getFirstCharge() {
        getModel()?.apply {
            // Inside apply this call resolves to the model's getFirstCharge; a null model or
            // Observable means no request, and null data skips the view callback.
            getFirstCharge()?.let {
                it.subscribeResult(getView(), onSuccess = {
                    it.data?.let {
                        getView()?.getFirstChargeSucc(it)
                    }
                })
            }
        }
    }
}
