/*
 * Pairs a View, Presenter and Model for one no-argument request whose result is a single Int
 * count.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface RelationShipContract {
    interface View: IView{
        /**
         * surplus has the same Int type that the Model's HttpResult wraps.
         */
        fun lostSendKeyMsgNumSucc(surplus: Int)
    }

    interface Presenter: IPresenter<View>{
        fun lostSendKeyMsgNum()
    }

    interface Model: IModel{
        fun lostSendKeyMsgNum(): Observable<HttpResult<Int>>
    }
}
