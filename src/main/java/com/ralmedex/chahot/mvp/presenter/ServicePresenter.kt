/*
 * Fetches call information for a CallInfoRequest and passes the response data to the view's
 * callInfo. When the model is missing or the response has no data, the view is not called.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.ServiceContract
import com.ralmedex.chahot.mvp.model.ServiceModel
import com.ralmedex.chahot.request.CallInfoRequest
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class ServicePresenter : BasePresenter<ServiceContract.Model, ServiceContract.View>(), ServiceContract.Presenter {

    override fun createModel(): ServiceContract.Model? {
        return ServiceModel()
    }

    override fun getCallInfo(request: CallInfoRequest) {
        model?.getCallInfo(request)?.subscribeResult(
            view,
            success = {
                it.data?.let { data ->
                    view?.callInfo(data)

                }
            })
    }
}
