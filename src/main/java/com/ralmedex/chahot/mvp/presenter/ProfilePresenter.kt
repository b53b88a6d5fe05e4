/*
 * Sends profile-screen requests to network models and reports results through ProfileContract.View
 * callbacks. Each method gets an observable from a model and subscribes to it. The view is called
 * only when the result has data. If the observable is null, nothing is subscribed and the view
 * gets no callback. Calls and blacklist checks each build a fresh OrderModel or InBlackListModel
 * and pass it to subscribeWithModel. Video list and profile requests use a one-off ProfileModel
 * through subscribeWithView.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.ProfileContract
import com.ralmedex.chahot.mvp.model.InBlackListModel
import com.ralmedex.chahot.mvp.model.OrderModel
import com.ralmedex.chahot.mvp.model.ProfileModel
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.InBlackListRequest
import com.ralmedex.chahot.request.ProfileRequest
import com.ralmedex.chahot.request.VideoListRequest
import com.lmy.baselibs.ext.subscribeWithModel
import com.lmy.baselibs.ext.subscribeWithView
import com.lmy.baselibs.mvp.BasePresenter

class ProfilePresenter : BasePresenter<ProfileContract.Model, ProfileContract.View>(), ProfileContract.Presenter {

    /**
     * Shows the default progress indicator. On error, the view gets the request's uuid along with
     * the recharge flag and scene code from the error payload, and either of those may be null.
     */
    override fun call(request: CallRequest) {
        val model = OrderModel()
        model.call(request)?.let {
            subscribeWithModel(
                it,
                model,
                getView(),
                showDefProgress = true,
                success = {it.data?.also { getView()?.callSuccess(it) }},
                error = {getView()?.callError(it.code, request.uuid,it.data?.isRecharged,it.data?.videoSceneCode)}
            )
        }
    }

    /**
     * A null data field is reported as false, so a successful check always gives the view a
     * boolean.
     */
    override fun inBlackList(request: InBlackListRequest) {
        val model = InBlackListModel()
        model.inBlackList(request)?.let {
            subscribeWithModel(
                it,
                model,
                getView(),
                success = {getView()?.inBlackListSucc(it.data?:false)})
        }
    }

    override fun getVideoList(request: VideoListRequest) {
        ProfileModel().getVideoList(request)?.let {
            subscribeWithView(
                it,
                getView(),
                success = {it.data?.also { getView()?.getVideoListSucc(it) }})
        }
    }

    override fun getProfile(request: ProfileRequest) {
        ProfileModel().getProfile(request)?.let {
            subscribeWithView(
                it,
                getView(),
                success = {it.data?.also { getView()?.getProfileSuccess(it) }})
        }
    }
}
