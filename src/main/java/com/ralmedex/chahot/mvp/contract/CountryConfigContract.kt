/*
 * Groups the country settings Model, View and Presenter: the Model reads the country list and
 * uploads a choice, and the Presenter mirrors both.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.CountryConfigBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.EditCountryRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface CountryConfigContract {
    interface Model : IModel {
        fun getCountryConfig(): Observable<HttpResult<MutableList<CountryConfigBean>>>
        fun uploadCountry(request: EditCountryRequest): Observable<HttpResult<Boolean>>
    }

    interface View : IView {
        fun getCountryConfigSucc(result: MutableList<CountryConfigBean>?)
        fun uploadCountrySucc(countryLong: String, countryIcon: String?)
    }

    interface Presenter : IPresenter<View> {
        fun getCountryConfig()
        /**
         * countryLong and countryIcon sit beside the request and match the two arguments of
         * View.uploadCountrySucc. That callback does not get the server's Boolean.
         */
        fun uploadCountry(request: EditCountryRequest, countryLong: String, countryIcon: String?)
    }
}
