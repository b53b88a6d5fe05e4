/*
 * Prepares an in-app purchase order by tagging the request with the screen it came from and
 * posting it as JSON to the recharge-prepare endpoint.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.RechargeOrderBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.request.PrepareIAPRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.mvp.IModel
import io.reactivex.Observable

class PreparIAPModel : BaseModel(), IModel {

    /***
     * 准备下订单
     */
    fun prepareIAP(request: PrepareIAPRequest): Observable<HttpResult<RechargeOrderBean>> {
        //充值来源(1.账号页;2.Profile;3.视频通话;4.IM页;5.匹配页）
        request.rechargeSource = "1"
        // The pay scene from App is matched against five fixed scene strings, each setting its own
        // source code; a scene that matches none keeps the "1" set just above.
        when (App.instance().getPayScene()) {
            "\u4e2a\u4eba\u4e2d\u5fc3\u94b1\u5305" ->  request.rechargeSource = "1"
            "\u4e3b\u64ad\u5339\u914d" ->  request.rechargeSource = "5"
            "Profile\uff08\u4ed8\u8d39\u5f39\u7a97)" ->  request.rechargeSource = "2"
            "\u89c6\u9891\u901a\u8bdd\uff08\u4ed8\u8d39\u5f39\u7a97)" ->  request.rechargeSource = "3"
            "IM\uff08\u4ed8\u8d39\u5f39\u7a97\uff09" -> request.rechargeSource = "4"
        }
        // The request is changed in place, so the caller's object keeps the chosen rechargeSource
        // after this returns.
        return ApiClient.getService().prepareIAP(AppConstants.financeRechargePrepare, RequestBodyHelper.toJsonBody(request))
    }

}
