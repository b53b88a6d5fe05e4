/*
 * Declares the model, view and presenter interfaces for a personal centre screen that loads the
 * user's full profile data and changes a state value. Presenter methods take the same arguments as
 * the model calls and return nothing, so outcomes flow back only through the view's two success
 * callbacks.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.MySelfAllBean
import com.ralmedex.chahot.request.ChangeState
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface PersonalCenterContract {
    interface Model : IModel {
        fun getMySelfAll(): Observable<HttpResult<MySelfAllBean>>
        fun changeState(request: ChangeState): Observable<HttpResult<Int>>
    }

    interface View : IView {
        fun getMySelfAllSucc(result: MySelfAllBean)
        /**
         * The state is nullable here although the model types its result as HttpResult<Int>, so
         * implementers must handle null.
         */
        fun changeStateSucc(state: Int?)
    }

    interface Presenter : IPresenter<View> {
        fun getMySelfAll()
        fun changeState(request: ChangeState)
    }
}
