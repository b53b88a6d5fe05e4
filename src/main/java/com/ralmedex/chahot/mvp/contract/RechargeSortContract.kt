/*
 * Declares the model, view and presenter interfaces for recharge options and in-app purchase
 * preparation. The model offers only the sort-list call, while the presenter also has prepareIAP.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.RechargeOrderBean
import com.ralmedex.chahot.bean.RechargeSortInfo
import com.ralmedex.chahot.request.PrepareIAPRequest
import com.ralmedex.chahot.request.RechargeSortRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface RechargeSortContract {

    interface Model : IModel {
        fun getRechargeSortList(request: RechargeSortRequest): Observable<HttpResult<List<RechargeSortInfo>>>
    }

    interface View : IView {
        /**
         * Receives a recharge type string next to the list, but the model call returns only the
         * list, so that string is not part of the model's result.
         */
        fun getRechargeSortListSucc(rechargeType: String, rechareInfoList : List<RechargeSortInfo>)

        fun prepareIAPSucc(result: RechargeOrderBean, item: RechargeSortInfo)
    }

    interface Presenter : IPresenter<View> {
        fun getRechargeSortList(request: RechargeSortRequest)

        /**
         * The chosen item travels with the request and comes back in prepareIAPSucc beside the
         * order result, telling the view which entry the order belongs to.
         */
        fun prepareIAP(request: PrepareIAPRequest, item: RechargeSortInfo)
    }
}
