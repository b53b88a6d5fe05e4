/*
 * Pairs a profile request with a home-data callback: the presenter takes a TestRequest, and the
 * model turns it into an Observable of HttpResult<TestBean>.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.TestBean
import com.ralmedex.chahot.request.TestRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface TestContract {

    interface View : IView {

        /**
         * Receives the bare TestBean rather than the HttpResult wrapper the model emits.
         */
        fun setHomeData(bean: TestBean)
    }

    interface Presenter : IPresenter<View> {

        fun getProfile(request: TestRequest)
    }

    interface Model : IModel {

        fun getProfile(request: TestRequest): Observable<HttpResult<TestBean>>
    }
}
