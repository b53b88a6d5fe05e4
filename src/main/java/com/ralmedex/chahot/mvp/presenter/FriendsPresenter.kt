/*
 * Loads and deletes friends through the model that createModel builds, and reports each outcome to
 * the view. Loading sends both its error path and its fail path to getFriendsListError, while
 * deletion reports only success.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.bean.FriendsInfoBean
import com.ralmedex.chahot.mvp.contract.FriendsContract
import com.ralmedex.chahot.mvp.model.FriendsModel
import com.ralmedex.chahot.request.DeleteFriendRequest
import com.ralmedex.chahot.request.GetFriendsList
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class FriendsPresenter : BasePresenter<FriendsContract.Model, FriendsContract.View>(), FriendsContract.Presenter {



    override  fun getFriendsList(request: GetFriendsList) {
        model?.run {
            getFriendsList(request)?.let {
                // The list handed to the view is the nested data inside the response data, and it
                // may be null.
                it.subscribeResult(view, onSuccess = {
                    view?.getFriendsListSucc(it.data?.data)
                }, onError = { view?.getFriendsListError() }, onFail = {
                    view?.getFriendsListError()
                })
            }

        }
    }

    /**
     * item and pos are not part of the request; they are only passed back to deleteFriendsSucc
     * once the delete succeeds.
     */
    override fun deleteFriends(request: DeleteFriendRequest, item: FriendsInfoBean, pos: Int) {
        model?.run {
            deleteFriends(request)?.let {
                it.subscribeResult(view, onSuccess = {
                    view?.deleteFriendsSucc(item,pos)
                })
            }
        }
    }


    override fun createModel(): FriendsContract.Model? {
        return FriendsModel()
    }
}
