package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.bean.HomeData
import com.ralmedex.chahot.mvp.contract.HomeDataContract
import com.ralmedex.chahot.mvp.model.HomeDataModel
import com.ralmedex.chahot.mvp.model.OrderModel
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.HomeDataRequest
import com.lmy.baselibs.ext.requestCallback
import com.lmy.baselibs.ext.requestCallbackPart
import com.lmy.baselibs.mvp.BasePresenter

class HomeDataPresenter : BasePresenter<HomeDataContract.Model, HomeDataContract.View>(), HomeDataContract.Presenter {
    override fun getHomeData(request: HomeDataRequest) {
        // Both failure callbacks call getHomeDataError, so the view gets one failure signal
        // whichever way the request fails. If the model is null, no request is made and the view
        // gets nothing.
        model?.getHomeData(request)?.requestCallbackPart(view, onSuccess = { result ->
            view?.getHomeDataSuccess(result.data)
        }, onError = {
            view?.getHomeDataError()
        }, attributedToExtraCallback = {
            view?.getHomeDataError()
        })
    }

    override fun call(request: CallRequest, item: HomeData) {
        val model = OrderModel()
        // A new OrderModel is built for each call, apart from the presenter's model, so this call
        // does not depend on createModel. callSuccess fires only when data is non-null. The error
        // path passes null flags when data is absent.
        model.call(request)?.requestCallback(model, view, true, { result ->
            result.data?.let { data -> view?.callSuccess(data, item) }
        }, attributedToExtraCallback = { result ->
            view?.callError(result.code, result.data?.isRecharged, result.data?.videoSceneCode, item.baseInfo.showHead)
        })
    }

    override fun createModel(): HomeDataContract.Model? {
        return HomeDataModel()
    }
}
