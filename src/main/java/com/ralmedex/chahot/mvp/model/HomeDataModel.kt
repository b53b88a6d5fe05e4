/*
 * Loads home screen data for a request by serializing it to a JSON body and calling the menuData
 * endpoint through the shared API service, then returns the Observable without subscribing.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HomeData
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.HomeDataContract
import com.ralmedex.chahot.request.HomeDataRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class HomeDataModel : BaseModel(), HomeDataContract.Model {
    override fun getHomeData(request: HomeDataRequest): Observable<HttpResult<ArrayList<HomeData>>> {
        return ApiClient.getService().menuData(AppConstants.menuData, RequestBodyHelper.toJsonBody(request))
    }
}
