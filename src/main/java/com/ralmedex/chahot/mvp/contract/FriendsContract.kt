/*
 * Declares the Model, View and Presenter contract for loading and deleting friends, where the
 * Model returns RxJava Observables wrapped in HttpResult. The Presenter's deleteFriends takes the
 * same request as the Model plus the item and its position, and those two values match the
 * arguments of the View's deleteFriendsSucc.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.FriendsBean
import com.ralmedex.chahot.bean.FriendsInfoBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.DeleteFriendRequest
import com.ralmedex.chahot.request.GetFriendsList
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface FriendsContract {
    interface Model : IModel {
        fun getFriendsList(request: GetFriendsList): Observable<HttpResult<FriendsBean>>
        fun deleteFriends(request: DeleteFriendRequest): Observable<HttpResult<Boolean>>
    }

    interface View : IView {
        /**
         * The list defaults to null and is nullable, so implementations must handle both an absent
         * and an empty result.
         */
        fun getFriendsListSucc(result: List<FriendsInfoBean>? = null)
        fun getFriendsListError()
        fun deleteFriendsSucc(item: FriendsInfoBean, pos: Int)
    }

    interface Presenter : IPresenter<View> {
        fun getFriendsList(request: GetFriendsList)
        fun deleteFriends(request: DeleteFriendRequest, item: FriendsInfoBean, pos: Int)
    }
}
