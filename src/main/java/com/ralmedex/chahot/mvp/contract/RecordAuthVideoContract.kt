/*
 * Ties a View, Presenter and Model together around one no-argument verification-code request whose
 * result type is String.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface RecordAuthVideoContract {
    interface View: IView{
        fun getVerifyCodeSucc(result: String)
    }

    interface Presenter: IPresenter<View>{
        fun getVerifyCode()
    }

    interface Model: IModel{
        /**
         * The String inside HttpResult has the same type as the View callback's parameter.
         */
        fun getVerifyCode(): Observable<HttpResult<String>>
    }
}
