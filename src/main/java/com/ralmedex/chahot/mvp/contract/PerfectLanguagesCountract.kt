/*
 * Declares the model, view and presenter interfaces for loading and editing languages. Each
 * presenter method mirrors a model call by name and parameters but returns nothing, so results can
 * reach the view only through its callbacks.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.EditLaunguageRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

class PerfectLanguagesCountract {
    interface Model : IModel {
        fun getLanguages(): Observable<HttpResult<List<String>>>
        fun editLanguages(request: EditLaunguageRequest): Observable<HttpResult<Boolean>>
    }

    interface View : IView {
        fun getLanguagesSucc(result: List<String>)

        /**
         * Takes no argument, although the model's edit call yields a wrapped Boolean.
         */
        fun editLanguagesSucc()
    }

    interface Presenter : IPresenter<View> {
        fun getLanguages()
        fun editLanguages(request: EditLaunguageRequest)
    }
}
