/*
 * Loads the country configuration and saves the user's chosen country through CountryConfigModel,
 * then reports each result to the view.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.CountryConfigContract
import com.ralmedex.chahot.mvp.model.CountryConfigModel
import com.ralmedex.chahot.request.EditCountryRequest
import com.lmy.baselibs.ext.commitNullBaseBean
import com.lmy.baselibs.mvp.BasePresenter

class CountryConfigPresenter : BasePresenter<CountryConfigContract.Model, CountryConfigContract.View>(), CountryConfigContract.Presenter {
    override fun getCountryConfig() {
        // Unlike the chat presenter, this passes it.data on even when it is null, so the view must
        // handle a null config.
        model?.getCountryConfig()?.commitNullBaseBean(view, httpOnlySuccess = {
            view?.getCountryConfigSucc(it.data)
        })
    }

    override fun uploadCountry(request: EditCountryRequest, countryLong: String, countryIcon: String?) {
        model?.uploadCountry(request)?.commitNullBaseBean(view, httpOnlySuccess = {
            if (it.data == true) {
                view?.uploadCountrySucc(countryLong, countryIcon)
            }
        })
    }

    override fun createModel(): CountryConfigContract.Model? = CountryConfigModel()

}
