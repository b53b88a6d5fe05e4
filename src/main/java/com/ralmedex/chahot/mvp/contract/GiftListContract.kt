/*
 * Declares a Model and Presenter pair that fetch the gift list as an Observable. The View adds no
 * callbacks beyond IView, so no typed gift result reaches it.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.GiftListBean
import com.ralmedex.chahot.bean.HttpResult
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface GiftListContract {
    interface Model : IModel {
        fun getGiftList(): Observable<HttpResult<GiftListBean>>
    }

    interface View : IView

    interface Presenter : IPresenter<View> {
        fun getGiftList()
    }
}
