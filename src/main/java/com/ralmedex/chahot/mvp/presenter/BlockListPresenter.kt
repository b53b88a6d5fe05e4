/*
 * Passes block-list actions from the view to a BlockListModel and sends the results back to the
 * view through subscribeResult. getBlockList hands the list to the view only when the response
 * carries data, while cancelBlock reports success without reading any payload.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.BlockListContract
import com.ralmedex.chahot.mvp.model.BlockListModel
import com.ralmedex.chahot.request.BlockListRequest
import com.ralmedex.chahot.request.CancelBlockRequest
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class BlockListPresenter : BasePresenter<BlockListContract.Model, BlockListContract.View>(), BlockListContract.Presenter {
    override fun createModel(): BlockListContract.Model? = BlockListModel()
    override fun getBlockList(request: BlockListRequest) {
        getModel()?.getBlockList(request)?.subscribeResult(getView()) {
            // When the response data is null, getblockListSucc is not called and the view gets no
            // update.
            it.data?.let { view?.getblockListSucc(it) }
        }
    }

    override fun cancelBlock(request: CancelBlockRequest) {
        getModel()?.cancelBlock(request)?.subscribeResult(getView()) {
            view?.cancelBlockSucc()
        }
    }
}
