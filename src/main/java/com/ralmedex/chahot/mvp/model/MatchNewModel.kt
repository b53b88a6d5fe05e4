package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.MatchOnSaleResult
import com.ralmedex.chahot.bean.RandomMatchBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.http.ApiService
import com.ralmedex.chahot.mvp.contract.MatchNewContract
import com.ralmedex.chahot.request.AddFriendRequest
import com.ralmedex.chahot.request.RechargeSortRequest
import com.lmy.baselibs.utils.RequestBodyUtils
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable
import java.util.Objects

/**
 * Each method passes its endpoint constant from AppConstants as the first argument. Methods
 * without a request argument send no body.
 */
class MatchNewModel : BaseModel(), MatchNewContract.Model{
    override fun randomMatchAnchor(): Observable<HttpResult<RandomMatchBean>> = (ApiClient.getService() as ApiService).randomMatchSeller(AppConstants.matchRandomSeller)

    override fun deleteCount(): Observable<HttpResult<Objects>> = (ApiClient.getService() as ApiService).deleteCount(AppConstants.deleteCount)

    /**
     * Only the methods that take a request object send a body, built by RequestBodyUtils.toBody
     * from that object.
     */
    override fun addFriends(request: AddFriendRequest): Observable<HttpResult<Boolean>> = (ApiClient.getService() as ApiService).addFriends(AppConstants.matchAddFriend, RequestBodyUtils.toBody(request))

    override fun getOnSaleGears(request: RechargeSortRequest): Observable<HttpResult<MatchOnSaleResult>> = (ApiClient.getService() as ApiService).getOnSaleGears(AppConstants.matchRechargeSort, RequestBodyUtils.toBody(request))
}
