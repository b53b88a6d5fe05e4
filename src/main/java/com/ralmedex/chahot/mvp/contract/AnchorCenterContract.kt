/*
 * Defines the roles for loading anchor center data: the presenter starts the load without
 * returning anything, and the model supplies an Observable of HttpResult wrapping
 * AnchorCenterBean.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.AnchorCenterBean
import com.ralmedex.chahot.bean.HttpResult
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface AnchorCenterContract {

    /**
     * Adds no callbacks beyond those inherited from IView.
     */
    interface View : IView

    interface Presenter : IPresenter<View> {
        fun getAnchorCenterData()
    }

    interface Model : IModel {
        fun getAnchorCenterData(): Observable<HttpResult<AnchorCenterBean>>
    }
}
