/*
 * Reads the country configuration list and uploads a chosen country, delegating both calls to the
 * ApiClient service with AppConstants URLs.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.CountryConfigBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.CountryConfigContract
import com.ralmedex.chahot.request.EditCountryRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class CountryConfigModel : BaseModel(), CountryConfigContract.Model {
    /**
     * Takes no request, so only the URL is passed and no body is built here.
     */
    override fun getCountryConfig(): Observable<HttpResult<MutableList<CountryConfigBean>>> {
        return ApiClient.getService().getCountryConfig(AppConstants.countryConfigUrl)
    }

    /**
     * The EditCountryRequest goes through RequestBodyHelper.toJsonBody, and the Boolean in
     * HttpResult is passed on unchecked.
     */
    override fun uploadCountry(request: EditCountryRequest): Observable<HttpResult<Boolean>> {
        return ApiClient.getService().uploadCountry(AppConstants.uploadCountryUrl,RequestBodyHelper.toJsonBody(request))
    }

}
