/*
 * Supplies three data sources for one home screen: menu data for a given request, the menu list,
 * and the top block of seller resources. Only getHomeCData sends a body, and the other two pass
 * only their endpoint constant.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HomeCTopData
import com.ralmedex.chahot.bean.HomeData
import com.ralmedex.chahot.bean.HomeMenuData
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.HomeCDataContract
import com.ralmedex.chahot.request.HomeCDataRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class HomeCDataModel : BaseModel(), HomeCDataContract.Model {
    /**
     * Returns the same ArrayList<HomeData> type as HomeDataModel.getHomeData but calls
     * assignMenuData instead of menuData and takes its own request class.
     */
    override fun getHomeCData(request: HomeCDataRequest): Observable<HttpResult<ArrayList<HomeData>>> {
        return ApiClient.getService().assignMenuData(AppConstants.assignMenuData, RequestBodyHelper.toJsonBody(request))
    }

    override fun getHomeMenu(): Observable<HttpResult<List<HomeMenuData>>> {
        return ApiClient.getService().menuMatch(AppConstants.menuMatch)
    }

    override fun getTopData(): Observable<HttpResult<List<HomeCTopData>>> {
        return ApiClient.getService().sellerResourcesInfo(AppConstants.sellerResourcesInfo)
    }
}
