/*
 * Declares the MVP contract for sending a gift. The presenter's sendGift has a model counterpart
 * returning an Observable, and the view gets either sendGiftSucc with the reward response or
 * sendGiftError with an integer code.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.GiftInfo
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.RewardResponseBean
import com.ralmedex.chahot.request.SendGiftRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface SendGiftContract {

    interface Presenter : IPresenter<View> {

        /**
         * giftInfo is nullable and is not a model parameter; it appears again in sendGiftSucc
         * together with giftNum.
         */
        fun sendGift(type: Int, reqest: SendGiftRequest, giftInfo: GiftInfo?, giftNum: Int)

    }

    interface View : IView {

        fun sendGiftSucc(rewardResult: RewardResponseBean, giftInfo: GiftInfo?, giftNum: Int)
        fun sendGiftError(code: Int)

    }

    interface Model : IModel {

        fun sendGift(type: Int, reqest: SendGiftRequest, giftNum: Int): Observable<HttpResult<RewardResponseBean>>

    }

}
