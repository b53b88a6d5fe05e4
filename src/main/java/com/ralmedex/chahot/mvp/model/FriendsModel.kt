/*
 * Pages through the IM friends list and deletes a friend through the shared API service. Both
 * calls turn the request object into a JSON body and pass it along with its endpoint constant.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.FriendsBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.FriendsContract
import com.ralmedex.chahot.request.DeleteFriendRequest
import com.ralmedex.chahot.request.GetFriendsList
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class FriendsModel : BaseModel(), FriendsContract.Model {
    override fun getFriendsList(request: GetFriendsList): Observable<HttpResult<FriendsBean>> {
        return ApiClient.getService().pageImFriends(AppConstants.pageImFriends, RequestBodyHelper.toJsonBody(request))
    }

    /**
     * The Boolean in the HttpResult is the only outcome this layer exposes, and nothing here
     * reloads the list after a delete, so the caller has to do that.
     */
    override fun deleteFriends(request: DeleteFriendRequest): Observable<HttpResult<Boolean>> {
        return ApiClient.getService().imDeleteFriend(AppConstants.imDeleteFriend, RequestBodyHelper.toJsonBody(request))
    }
}
