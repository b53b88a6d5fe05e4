/*
 * Declares MVP roles for deleting call history: the presenter's deleteHistory returns nothing, the
 * model's yields an observable wrapped Boolean, and the view receives a plain Boolean through
 * deleteResult.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.DeleteHistoryRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface DeleteCallHistoryContract {

    interface View : IView {
        fun deleteResult(result: Boolean)
    }

    interface Model : IModel {
        fun deleteHistory(request: DeleteHistoryRequest): Observable<HttpResult<Boolean>>
    }

    interface Presenter : IPresenter<View> {
        fun deleteHistory(request: DeleteHistoryRequest)
    }

}
