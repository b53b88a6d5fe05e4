/*
 * Declares the model, view and presenter interfaces for fetching received video gift data. The
 * presenter and model take the same VideoGiftStatisticalRequest, and only the model returns
 * anything, an Observable of a wrapped VideoGiftBean, so results reach the view only through its
 * success callback.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.VideoGiftBean
import com.ralmedex.chahot.request.VideoGiftStatisticalRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface ReceiveVideoGiftContract {
    interface Model : IModel {
        fun getReceiveVideoGift(request: VideoGiftStatisticalRequest): Observable<HttpResult<VideoGiftBean>>
    }

    interface View : IView {
        fun getReceiveVideoGiftSucc(result: VideoGiftBean)
    }

    interface Presenter : IPresenter<View> {
        fun getReceiveVideoGift(request: VideoGiftStatisticalRequest)
    }
}
