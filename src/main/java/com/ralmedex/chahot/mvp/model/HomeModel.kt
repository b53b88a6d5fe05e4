/*
 * Supplies the menu and banner lists, each through a call with no body. getHomeMenu reads the menu
 * through menuMatch, passing the AppConstants.menuMatch property. getHomeBanner reads the banner
 * list with AppConstants.getHomeBanner(), a getter rather than a property.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HomeBBannerInfo
import com.ralmedex.chahot.bean.HomeMenuData
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.HomeContract
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class HomeModel : BaseModel(), HomeContract.Model {
    /**
     * The same menu endpoint HomeCDataModel.getHomeMenu reads.
     */
    override fun getHomeMenu(): Observable<HttpResult<List<HomeMenuData>>> =
        ApiClient.getService().menuMatch(AppConstants.menuMatch)

    override fun getHomeBanner(): Observable<HttpResult<List<HomeBBannerInfo>>> =
        ApiClient.getService().getHomeBanner(AppConstants.getHomeBanner())
}
