package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.CountryConfigContract
import com.ralmedex.chahot.mvp.model.CountryConfigModel
import com.ralmedex.chahot.request.EditCountryRequest
import com.lmy.baselibs.ext.commitNullBaseBean
import com.lmy.baselibs.mvp.BasePresenter

class CountryConfigPresenter : BasePresenter<CountryConfigContract.Model, CountryConfigContract.View>(), CountryConfigContract.Presenter {
    override fun getCountryConfig() {
        // Unlike uploadCountry, data is passed on even when null.
        mModel?.getCountryConfig()?.commitNullBaseBean(mView, httpOnlySuccess = {
            mView?.getCountryConfigSucc(it.data)
        })
    }

    override fun uploadCountry(request: EditCountryRequest, countryLong: String, countryIcon: String?) {
        mModel?.uploadCountry(request)?.commitNullBaseBean(mView, httpOnlySuccess = {
            if (it.data == true) {
                mView?.uploadCountrySucc(countryLong, countryIcon)
            }
        })
    }

    override fun createModel(): CountryConfigContract.Model? = CountryConfigModel()

}
