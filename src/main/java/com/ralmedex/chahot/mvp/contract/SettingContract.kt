/*
 * Declares the MVP contract for logging out: the model returns an Observable of a Boolean
 * HttpResult, and the view's logoutSucc takes no argument.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface SettingContract {

    interface Presenter : IPresenter<View> {

        fun logout()

    }

    interface View : IView {

        fun logoutSucc()

    }

    interface Model : IModel {

        fun logout(): Observable<HttpResult<Boolean>>

    }

}
