/*
 * Sends a video reward request through the AskGiftModel that createModel returns and forwards the
 * result's data to the view's askGiftRequestSucc.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.AskGiftContract
import com.ralmedex.chahot.mvp.model.AskGiftModel
import com.ralmedex.chahot.request.VideoRewardRequest
import com.lmy.baselibs.mvp.BasePresenter
import com.lmy.baselibs.ext.subscribeResult

class AskGiftPresenter : BasePresenter<AskGiftContract.Model, AskGiftContract.View>(), AskGiftContract.Presenter {

    override fun createModel(): AskGiftContract.Model? {
        return AskGiftModel()
    }

    /**
     * With no model, nothing is sent. askGiftRequestSucc is skipped when the result has no data.
     */
    override fun askGiftRequest(request: VideoRewardRequest) {
        // The view is fetched again inside onSuccess rather than captured here, so the callback
        // goes to whatever getView() returns when the response arrives.
        getModel()?.askGiftRequest(request)?.subscribeResult(getView(), onSuccess = {
            it.data?.let { data ->
                getView()?.askGiftRequestSucc(data)
            }
        })
    }


}
