/*
 * Turns each call history request into a JSON body with RequestBodyHelper and returns the matching
 * ApiService Observable, addressed by AppConstants. No request is sent until that Observable is
 * subscribed.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.CallHistoryBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.CallHistoryContract
import com.ralmedex.chahot.request.CallHistoryIncomingRequest
import com.ralmedex.chahot.request.DeleteHistoryRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

class CallHistoryModel : BaseModel(), CallHistoryContract.Model {
    override fun getHistoryList(request: CallHistoryIncomingRequest): Observable<HttpResult<ArrayList<CallHistoryBean>>> =
        ApiClient.getService().getCallHistoryList(AppConstants.getCallHistoryList(), RequestBodyHelper.toJsonBody(request))

    /**
     * Deletion takes the same path to its own address, and the Boolean payload is passed up
     * unread.
     */
    override fun deleteHistory(request: DeleteHistoryRequest): Observable<HttpResult<Boolean>> =
        ApiClient.getService().deleteCallHistory(AppConstants.getDeleteCallHistory(), RequestBodyHelper.toJsonBody(request))
}
