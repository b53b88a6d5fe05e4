/*
 * Presenter that fetches home data, menu items and top data from its model and call results from
 * an order model, passing each outcome to the view. Calls to the view go through getView()?, so
 * nothing is delivered when no view is attached. For a request, onError and errorResp lead to the
 * same view error method.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.HomeCDataContract
import com.ralmedex.chahot.mvp.model.HomeCDataModel
import com.ralmedex.chahot.mvp.model.OrderModel
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.HomeCDataRequest
import com.lmy.baselibs.ext.subscribeThis
import com.lmy.baselibs.mvp.BasePresenter

class HomeCDataPresenter : BasePresenter<HomeCDataContract.Model, HomeCDataContract.View>(), HomeCDataContract.Presenter {

    /**
     * getModel() supplies this model to the home, menu and top-data requests.
     */
    override fun createModel(): HomeCDataContract.Model? = HomeCDataModel()

    override fun getHomeCData(request: HomeCDataRequest) {
        getModel()?.getHomeCData(request)?.subscribeThis(getView(),
                onSuccess = {
                    getView()?.getHomeCDataSuccess(it.data)
                },
                onError = {
                    getView()?.getHomeCDataError()
                },
                errorResp = {
                    getView()?.getHomeCDataError()
                })
    }

    /**
     * Only a non-null menu list reaches the view, and this request defines no error handler.
     */
    override fun getHomeMenu() {
        getModel()?.getHomeMenu()?.subscribeThis(getView(),
                onSuccess = {
                    it.data?.let { menuList -> getView()?.getMenuSuccess(menuList) }
                })
    }

    override fun getTopData() {
        getModel()?.getTopData()?.subscribeThis(getView(), onSuccess = {
            getView()?.getTopDataSucc(it.data)
        }, onError = {
            getView()?.getTopDataError()
        }, errorResp = {
            getView()?.getTopDataError()
        })
    }

    //打电话
    override fun call(request: CallRequest, avator: String?) {
        // Each call builds a new OrderModel instead of using getModel().
        val model = OrderModel()
        // avator is used only on the error-response path, where isRecharged and videoSceneCode are
        // null if that response has no data.
        model.call(request)?.subscribeThis(model, getView(), true, {
            // callSuccess is skipped when data is null. request.uuid is passed on both the success
            // and the error-response path.
            it.data?.let { bean -> getView()?.callSuccess(bean, request.uuid!!) }
        }, errorResp = {
            getView()?.callError(it.code, request.uuid,
                    it.data?.isRecharged,
                    it.data?.videoSceneCode,
                    avator
            )
        }
        )
    }
}
