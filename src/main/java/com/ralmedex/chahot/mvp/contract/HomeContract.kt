/*
 * Declares the home screen contract, in which the menu and the banner are each fetched by their
 * own Model Observable and passed to their own View success callback. No error callback is
 * declared, so failures have no typed path to the View.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HomeBBannerInfo
import com.ralmedex.chahot.bean.HomeMenuData
import com.ralmedex.chahot.bean.HttpResult
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface HomeContract {
    interface Model : IModel {
        fun getHomeMenu(): Observable<HttpResult<List<HomeMenuData>>>
        fun getHomeBanner(): Observable<HttpResult<List<HomeBBannerInfo>>>
    }

    interface View : IView {
        fun getHomeBannerSucc(list: List<HomeBBannerInfo>)
        fun getMenuSuccess(list: List<HomeMenuData>)
    }

    interface Presenter : IPresenter<View> {
        fun getHomeMenu()
        fun getHomeBanner()
    }
}
