/*
 * Fetches the anchor center data with a body-less POST to the address from AppConstants. The
 * returned Observable is cold, so the request runs only when a caller subscribes.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.AnchorCenterBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.AnchorCenterContract
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class AnchorCenterModel : BaseModel(), AnchorCenterContract.Model {
    override fun getAnchorCenterData(): Observable<HttpResult<AnchorCenterBean>> =
        ApiClient.getService().getAnchorCenterData(AppConstants.getAnchorCenterData())
}
