/*
 * Declares MVP roles for asking for a gift: the presenter's call returns nothing, the model's
 * yields an observable wrapped Int, and the view receives a plain Int through askGiftRequestSucc.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.VideoRewardRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface AskGiftContract {
    interface View : IView {
        fun askGiftRequestSucc(result: Int)
    }

    interface Model : IModel {
        fun askGiftRequest(request: VideoRewardRequest): Observable<HttpResult<Int>>
    }

    interface Presenter : IPresenter<View> {
        fun askGiftRequest(request: VideoRewardRequest)
    }
}
