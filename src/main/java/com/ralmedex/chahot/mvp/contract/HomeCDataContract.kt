/*
 * Groups the home screen's Model, View and Presenter. The list data from a HomeCDataRequest, the
 * menu and the top entries each have a Model Observable, a Presenter trigger and View callbacks,
 * and call starts a call from the same screen.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.HomeCTopData
import com.ralmedex.chahot.bean.HomeData
import com.ralmedex.chahot.bean.HomeMenuData
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.HomeCDataRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface HomeCDataContract {
    interface Model : IModel {
        fun getHomeCData(request: HomeCDataRequest): Observable<HttpResult<ArrayList<HomeData>>>
        fun getHomeMenu(): Observable<HttpResult<List<HomeMenuData>>>
        fun getTopData(): Observable<HttpResult<List<HomeCTopData>>>
    }

    interface View : IView {
        fun getHomeCDataSuccess(list: ArrayList<HomeData>?)
        fun getHomeCDataError()
        fun getMenuSuccess(list: List<HomeMenuData>)
        /**
         * getTopDataSucc accepts a null list, as getHomeCDataSuccess does, while getMenuSuccess
         * requires a non-null one.
         */
        fun getTopDataSucc(list: List<HomeCTopData>?)
        fun getTopDataError()
        fun callSuccess(bean: CallBean, callId: String)
        /**
         * The avator here has the same type as the one Presenter.call takes.
         */
        fun callError(code: Int, uuid: String?, isRecharged: Boolean?, videoSceneCode: String?, avator: String?)
    }

    interface Presenter : IPresenter<View> {
        fun getHomeCData(request: HomeCDataRequest)
        fun getHomeMenu()
        fun getTopData()
        fun call(request: CallRequest, avator: String?)
    }
}
