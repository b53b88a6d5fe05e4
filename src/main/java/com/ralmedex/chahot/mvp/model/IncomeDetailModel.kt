/*
 * Fetches income records: the request is turned into a JSON body and sent to the
 * financeTokenStream endpoint, and the Observable yields a mutable list of IncomeInfoBean inside
 * an HttpResult.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.IncomeInfoBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.IncomeDetailContract
import com.ralmedex.chahot.request.IncomeDetailRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class IncomeDetailModel : BaseModel(), IncomeDetailContract.Model {
    override fun getIncomeDetail(request: IncomeDetailRequest): Observable<HttpResult<MutableList<IncomeInfoBean>>> {
        return ApiClient.getService().financeTokenStream(AppConstants.financeTokenStream, RequestBodyHelper.toJsonBody(request))
    }
}
