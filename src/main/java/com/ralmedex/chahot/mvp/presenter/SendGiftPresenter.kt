/*
 * Sends a gift through the model and reports the outcome to the view. The successError callback
 * passes the result's code to sendGiftError, and a success with data calls sendGiftSucc.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.bean.GiftInfo
import com.ralmedex.chahot.mvp.contract.SendGiftContract
import com.ralmedex.chahot.mvp.model.SendGiftModel
import com.ralmedex.chahot.request.SendGiftRequest
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class SendGiftPresenter : BasePresenter<SendGiftContract.Model, SendGiftContract.View>(), SendGiftContract.Presenter {

    override fun createModel(): SendGiftContract.Model? {
        return SendGiftModel()
    }

    override fun sendGift(
        type: Int,
        reqest: SendGiftRequest,
        giftInfo: GiftInfo?,
        giftNum: Int
    ) {

        // giftInfo is not given to the model; it comes back to the view with giftNum and the
        // response data.
        model?.sendGift(type, reqest, giftNum)?.subscribeResult(
            view,
            successError = {
                view?.sendGiftError(it.code)

            },
            success = {
                it.data?.let { data ->
                    view?.sendGiftSucc(data, giftInfo, giftNum)

                }
            })
    }
}
