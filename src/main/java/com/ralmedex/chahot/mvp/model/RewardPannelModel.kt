/*
 * getFirstCharge fetches a FirstChargeBean through the service's getFirstCharge, passing
 * AppConstants.getFirstCharge() and no body, and hands back the result stream unchanged.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.FirstChargeBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.RewardPannelContract
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class RewardPannelModel : BaseModel(), RewardPannelContract.Model {
    override fun getFirstCharge(): Observable<HttpResult<FirstChargeBean>> =
        ApiClient.getService().getFirstCharge(AppConstants.getFirstCharge())
}
