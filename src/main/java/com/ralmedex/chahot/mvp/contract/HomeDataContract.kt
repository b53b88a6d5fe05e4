/*
 * Declares the contract for loading home list data and placing a call to one entry. The Model
 * declares only getHomeData. The Presenter's call takes the HomeData item so that callSuccess can
 * pass it back together with the CallBean.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.HomeData
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.HomeDataRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface HomeDataContract {
    interface Model : IModel {
        fun getHomeData(request: HomeDataRequest): Observable<HttpResult<ArrayList<HomeData>>>
    }

    interface View : IView {
        fun getHomeDataSuccess(list: ArrayList<HomeData>?)
        fun getHomeDataError()
        fun callSuccess(bean: CallBean,item: HomeData)
        /**
         * On failure the View gets an Int code plus a recharge flag, videoSceneCode and avator,
         * and each of these three may be null.
         */
        fun callError(code: Int, isRecharged: Boolean?,videoSceneCode: String?,avator:String?)
    }

    interface Presenter : IPresenter<View> {
        fun getHomeData(request: HomeDataRequest)
        fun call(request: CallRequest, item: HomeData)
    }
}
