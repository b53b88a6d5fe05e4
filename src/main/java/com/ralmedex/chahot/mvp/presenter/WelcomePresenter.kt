/*
 * Passes several network calls from the view to WelcomeModel, subscribes to each with the view,
 * and sends the results to view callbacks. Handlers that read HttpResult data call the view only
 * when data is non-null, so a success with null data produces no callback. getConfig uses
 * subscribePlain and passes the ConfigBean itself instead of unwrapping a result. Failure handling
 * differs per call: inApp and getChannelVersionInfo set no failure block, firstLogin sets only
 * errorBlock, and the two config calls set only exceptionBlock.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.bean.BaseConfigBean
import com.ralmedex.chahot.bean.ChannelVersionInfo
import com.ralmedex.chahot.bean.ConfigBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.mvp.contract.WelcomeContract
import com.ralmedex.chahot.mvp.model.WelcomeModel
import com.ralmedex.chahot.request.ConfigRequest
import com.ralmedex.chahot.request.FirstRequest
import com.ralmedex.chahot.request.InAppRequest
import com.lmy.baselibs.ext.subscribePlain
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class WelcomePresenter : BasePresenter<WelcomeContract.Model, WelcomeContract.View>(), WelcomeContract.Presenter {

    override fun createModel(): WelcomeModel {
        return WelcomeModel()
    }

    override fun inApp(request: InAppRequest) {
        // The success block is empty, so the result is dropped and the view is never told the
        // outcome.
        model?.inApp(request)?.subscribeResult<HttpResult<Boolean>>(view, successBlock = {
        })
    }

    override fun getChannelVersionInfo() {
        model?.getChannelVersionInfo()?.subscribeResult<HttpResult<ChannelVersionInfo>>(view, successBlock = {
            it.data?.run {
                view?.getChannelVersionInfo(this)
            }
        })
    }

    override fun firstLogin(request: FirstRequest) {
        model?.firstLogin(request)?.subscribeResult<HttpResult<LoginBean>>(view, successBlock = {
            it.data?.run {
                view?.firstLoginSuccess(this)
            }
        }, errorBlock = {
            view?.firstLoginFailed()
        })
    }

    override fun getConfig(url: String) {
        model?.getConfig(
            url
        )?.subscribePlain<ConfigBean>(
            view,
            successBlock = {
                view?.onConfigSuccess(it)
            },
            exceptionBlock = {
                view?.onConfigError()
            })
    }

    /**
     * index is not sent to the model; it only comes back through onBaseConfigError, so the view
     * learns which call failed.
     */
    override fun getBaseConfig(index: Int, url: String, request: ConfigRequest) {
        model?.getBaseConfig(
            url,
            request
        )?.subscribeResult<HttpResult<BaseConfigBean>>(
            view,
            successBlock = {
                it.data?.run {
                    view?.onBaseConfigSuccess(this)
                }
            },
            exceptionBlock = {
                view?.onBaseConfigError(index)
            })
    }
}
