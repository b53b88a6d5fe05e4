/*
 * Builds the welcome flow's network calls as RxJava Observables, each made by forwarding to
 * ApiClient.getService() without keeping any state. getBaseConfig takes its URL from the caller
 * and sends the request's fields as a map. getConfig also takes its URL from the caller. The
 * channel version, first login and in-app calls take their URLs from AppConstants, and the last
 * two send their request objects as JSON bodies built by RequestBodyHelper.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.BaseConfigBean
import com.ralmedex.chahot.bean.ChannelVersionInfo
import com.ralmedex.chahot.bean.ConfigBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.WelcomeContract
import com.ralmedex.chahot.request.ConfigRequest
import com.ralmedex.chahot.request.FirstRequest
import com.ralmedex.chahot.request.InAppRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel

import io.reactivex.Observable

class WelcomeModel : BaseModel(), WelcomeContract.Model{

    override fun getBaseConfig(url: String, request: ConfigRequest): Observable<HttpResult<BaseConfigBean>> {
        // The map's values are non-null Any, so the nullable appid, platform and clientVersion
        // fall back to an empty string, while channel and configVersion are stored as given.
        val map = mutableMapOf<String, Any>()
        map["appid"] = request.appid ?: ""
        map["platform"] = request.platform ?: ""
        map["clientVersion"] = request.clientVersion ?: ""
        map["channel"] = request.channel
        map["configVersion"] = request.configVersion
        return ApiClient.getService().getBaseConfig(url, map)
    }

    override fun getConfig(url: String): Observable<ConfigBean> {
        return ApiClient.getService().getConfig(url)
    }

    override fun getChannelVersionInfo(): Observable<HttpResult<ChannelVersionInfo>> {
        return ApiClient.getService().getChannelVersionInfo(AppConstants.getPortalVersionGet())
    }


    override fun firstLogin(request: FirstRequest): Observable<HttpResult<LoginBean>> {
        return ApiClient.getService().firstLogin(AppConstants.getFastLogin(), RequestBodyHelper.toJsonBody(request))
    }

    override fun inApp(request: InAppRequest): Observable<HttpResult<Boolean>> {
        return ApiClient.getService().inApp(AppConstants.getInitApp(), RequestBodyHelper.toJsonBody(request))
    }



}
