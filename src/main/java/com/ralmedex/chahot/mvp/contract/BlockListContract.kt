/*
 * Declares MVP roles for listing and lifting blocks: the model fetches block entries and cancels a
 * block, each as an observable wrapped result, and the view has one success callback per
 * operation.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.BlockListInfoBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.BlockListRequest
import com.ralmedex.chahot.request.CancelBlockRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface BlockListContract {
    interface View : IView {
        fun getblockListSucc(list: List<BlockListInfoBean>)

        /**
         * Takes no argument, so the view is not handed the Boolean that the model's cancelBlock
         * yields.
         */
        fun cancelBlockSucc()
    }

    interface Model : IModel {
        fun getBlockList(request: BlockListRequest): Observable<HttpResult<List<BlockListInfoBean>>>
        fun cancelBlock(request: CancelBlockRequest): Observable<HttpResult<Boolean>>
    }

    interface Presenter : IPresenter<View> {
        fun getBlockList(request: BlockListRequest)
        fun cancelBlock(request: CancelBlockRequest)
    }
}
