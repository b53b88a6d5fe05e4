/*
 * Declares empty Model, View and Presenter interfaces, so implementers inherit only the base MVP
 * contracts.
 */
package com.ralmedex.chahot.mvp.contract

import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView

interface MeiYanSetContract {
    interface Model : IModel {

    }


    interface View : IView {

    }

    interface Presenter : IPresenter<View> {

    }
}
