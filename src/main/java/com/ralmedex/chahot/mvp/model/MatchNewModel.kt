/*
 * Exposes four match-related server calls as RxJava Observables behind MatchNewContract.Model,
 * each passing a path from AppConstants to the service returned by ApiClient.getService. The class
 * keeps no state of its own, so the calls can be made in any order.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.MatchOnSaleResult
import com.ralmedex.chahot.bean.RandomMatchBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.MatchNewContract
import com.ralmedex.chahot.request.AddFriendRequest
import com.ralmedex.chahot.request.RechargeSortRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable
import java.util.Objects

class MatchNewModel : BaseModel(), MatchNewContract.Model{
    /**
     * Neither this call nor deleteCount sends a request body; only the path is passed.
     */
    override fun randomMatchAnchor(): Observable<HttpResult<RandomMatchBean>> = ApiClient.getService().randomMatchSeller(AppConstants.matchRandomSeller)

    override fun deleteCount(): Observable<HttpResult<Objects>> = ApiClient.getService().deleteCount(AppConstants.deleteCount)

    /**
     * Only the methods that take a request object send a body, built by
     * RequestBodyHelper.toJsonBody from that object.
     */
    override fun addFriends(request: AddFriendRequest): Observable<HttpResult<Boolean>> = ApiClient.getService().addFriends(AppConstants.matchAddFriend, RequestBodyHelper.toJsonBody(request))

    /**
     * The sort request is serialized as JSON, and the reply is wrapped as MatchOnSaleResult.
     */
    override fun getOnSaleGears(request: RechargeSortRequest): Observable<HttpResult<MatchOnSaleResult>> = ApiClient.getService().getOnSaleGears(AppConstants.matchRechargeSort, RequestBodyHelper.toJsonBody(request))
}
