/*
 * Submits a report by posting the request as a JSON body to the report-submit path, returning the
 * server's HttpResult<Boolean> as an Observable.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.ReportContract
import com.ralmedex.chahot.request.ReportRequest
import com.lmy.baselibs.ext.logRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class ReportModel : BaseModel(), ReportContract.Model{

    override fun report(request: ReportRequest): Observable<HttpResult<Boolean>> {
        // The same path is logged with this model before the post, so getReportSubmit() is read
        // twice per call.
        logRequest(this, AppConstants.instance.getReportSubmit())
        return ApiClient.getService().postReport(AppConstants.instance.getReportSubmit(), RequestBodyHelper.toJsonBody(request))
    }
}
