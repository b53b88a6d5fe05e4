/*
 * Fetches received video gift statistics through getModel() and passes non-null data to
 * getReceiveVideoGiftSucc. createModel returns a ReceiveVideoGiftModel.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.ReceiveVideoGiftContract
import com.ralmedex.chahot.mvp.model.ReceiveVideoGiftModel
import com.ralmedex.chahot.request.VideoGiftStatisticalRequest
import com.lmy.baselibs.ext.subscribeWithView
import com.lmy.baselibs.mvp.BasePresenter

class ReceiveVideoGiftPresenter : BasePresenter<ReceiveVideoGiftContract.Model, ReceiveVideoGiftContract.View>(), ReceiveVideoGiftContract.Presenter {

    override fun getReceiveVideoGift(request: VideoGiftStatisticalRequest) {
       // If getModel() or the observable it returns is null, nothing is subscribed and the view is
       // not called.
       getModel()?.getReceiveVideoGift(request)?.let {
           subscribeWithView(
               it,
               getView(),
               success = { it.data?.also { getView()?.getReceiveVideoGiftSucc(it) }})
       }
    }

    override fun createModel(): ReceiveVideoGiftContract.Model? {
        return ReceiveVideoGiftModel()
    }

}
