/*
 * Loads the block list and lifts a block. Each method sends its request through
 * RequestBodyHelper.toJsonBody to an AppConstants endpoint and returns the service Observable
 * unchanged for the caller to subscribe to.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.BlockListInfoBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.BlockListContract
import com.ralmedex.chahot.request.BlockListRequest
import com.ralmedex.chahot.request.CancelBlockRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class BlockListModel:BaseModel(),BlockListContract.Model {
    /**
     * The request is sent as the body.
     */
    override fun getBlockList(request: BlockListRequest): Observable<HttpResult<List<BlockListInfoBean>>> {
        return ApiClient.getService().getBlockList(AppConstants.blockListUrl,RequestBodyHelper.toJsonBody(request))
    }

    /**
     * The HttpResult carries a Boolean for the cancellation. This class does not inspect it, so
     * success checks belong to the subscriber.
     */
    override fun cancelBlock(request: CancelBlockRequest): Observable<HttpResult<Boolean>> {
        return ApiClient.getService().cancelBlock(AppConstants.cancelBlockUrl,RequestBodyHelper.toJsonBody(request))
    }
}
