/*
 * Declares the PayPal binding contract: the presenter takes a BindPaypalRequest, the model turns
 * it into an Observable of HttpResult<AddPaypalBean>, and the view receives only the unwrapped
 * bean on success.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.AddPaypalBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.BindPaypalRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface AddPaypalContract {
    interface Model : IModel {
        fun bindPaypal(request: BindPaypalRequest): Observable<HttpResult<AddPaypalBean>>
    }

    interface View : IView {
        fun bindPaypalSucc(result: AddPaypalBean)
    }

    interface Presenter : IPresenter<View> {
        fun bindPaypal(request: BindPaypalRequest)
    }
}
