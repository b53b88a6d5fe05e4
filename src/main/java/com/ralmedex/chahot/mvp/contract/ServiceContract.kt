/*
 * Declares the MVP contract for fetching call information: the presenter's getCallInfo mirrors the
 * model's Observable call, and the view receives the resulting CallInfoBean through callInfo.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.CallInfoBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.CallInfoRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface ServiceContract {

    interface Presenter : IPresenter<View> {

        fun getCallInfo(request: CallInfoRequest)

    }

    interface View : IView {

        fun callInfo(bean: CallInfoBean)

    }

    interface Model : IModel {

        fun getCallInfo(request: CallInfoRequest): Observable<HttpResult<CallInfoBean>>

    }


}
