/*
 * Groups the start-up screen's Model, View and Presenter: the base config and server config,
 * fetched from addresses the caller gives, then channel version info, first login and inApp.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.BaseConfigBean
import com.ralmedex.chahot.bean.ChannelVersionInfo
import com.ralmedex.chahot.bean.ConfigBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.request.ConfigRequest
import com.ralmedex.chahot.request.FirstRequest
import com.ralmedex.chahot.request.InAppRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface WelcomeContract {
    interface Model : IModel {
        fun getBaseConfig(url: String, request: ConfigRequest): Observable<HttpResult<BaseConfigBean>>
        /**
         * The server config is a bare ConfigBean, not wrapped in HttpResult.
         */
        fun getConfig(url: String): Observable<ConfigBean>
        fun getChannelVersionInfo(): Observable<HttpResult<ChannelVersionInfo>>
        fun firstLogin(request: FirstRequest): Observable<HttpResult<LoginBean>>
        fun inApp(request: InAppRequest): Observable<HttpResult<Boolean>>
    }

    interface View : IView {
        fun onBaseConfigSuccess(bean: BaseConfigBean)
        /**
         * index has the same type as the first argument of Presenter.getBaseConfig. It is the only
         * detail this error callback gets.
         */
        fun onBaseConfigError(index: Int)
        fun onConfigSuccess(bean: ConfigBean)
        fun onConfigError()
        fun getChannelVersionInfo(channelVersionInfo: ChannelVersionInfo)
        fun firstLoginSuccess(loginResult: LoginBean)
        fun firstLoginFailed()
    }

    interface Presenter : IPresenter<View> {
        fun getBaseConfig(index: Int, url: String, request: ConfigRequest)
        /**
         * The Presenter names the address configPath, and the Model takes it as url.
         */
        fun getConfig(configPath: String)
        fun getChannelVersionInfo()
        fun firstLogin(request: FirstRequest)
        /**
         * inApp has no View callback in this contract.
         */
        fun inApp(request: InAppRequest)
    }
}
