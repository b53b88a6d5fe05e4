/*
 * Fetches recharge sort entries for RechargeSortContract by posting the request as a JSON body,
 * built by RequestBodyHelper.toJsonBody, to the path from getNewRechargeSortType().
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.RechargeSortInfo
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.RechargeSortContract
import com.ralmedex.chahot.request.RechargeSortRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class RechargeSortModel: BaseModel(), RechargeSortContract.Model{

    override fun getRechargeSortList(request: RechargeSortRequest):
            Observable<HttpResult<List<RechargeSortInfo>>> {
        // The path is read from AppConstants.instance on each call, so every request uses whatever
        // value it holds at that moment.
        return ApiClient.getService().postRechargeSort(AppConstants.instance.getNewRechargeSortType(),
                RequestBodyHelper.toJsonBody(request))
    }

}
