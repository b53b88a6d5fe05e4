/*
 * Reads the list of language names with getLanguages, which sends no body. It saves a choice with
 * editLanguages, which posts the EditLaunguageRequest list through RequestBodyHelper.toJsonBody
 * with AppConstants.getEditLanguages(). Each method returns the service's result stream as it
 * comes.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.PerfectLanguagesCountract
import com.ralmedex.chahot.request.EditLaunguageRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class PerfectLanguagesModel : BaseModel(), PerfectLanguagesCountract.Model {
    override fun getLanguages(): Observable<HttpResult<List<String>>> =
        ApiClient.getService().getLanguages(AppConstants.getLanguages())

    override fun editLanguages(request: EditLaunguageRequest): Observable<HttpResult<Boolean>> =
        ApiClient.getService().editLanguages(AppConstants.getEditLanguages(), RequestBodyHelper.toJsonBody(request))
}
