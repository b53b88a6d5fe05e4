/*
 * Declares the profile screen's View callbacks and Presenter triggers: profile data, its video
 * list, blacklist status and starting a call. Each Presenter method takes one request object.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.ProfileSellerBean
import com.ralmedex.chahot.bean.ProfileVideoBean
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.InBlackListRequest
import com.ralmedex.chahot.request.ProfileRequest
import com.ralmedex.chahot.request.VideoListRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView

/**
 * The presenter builds ProfileModel, OrderModel and InBlackListModel per call, so Model declares
 * nothing of its own.
 */
interface ProfileContract {
    interface Model : IModel

    interface View : IView {
        fun getProfileSuccess(result: ProfileSellerBean)
        fun getVideoListSucc(result: List<ProfileVideoBean>)
        fun inBlackListSucc(inBlackList: Boolean)
        fun callSuccess(bean: CallBean)
        /**
         * callError has no avator parameter and Presenter.call takes none, unlike the call
         * contracts of the history, home, chat and match screens.
         */
        fun callError(code: Int, uuid: String?, isRecharged: Boolean?, videoSceneCode: String?)
    }

    interface Presenter : IPresenter<View> {
        fun getProfile(request: ProfileRequest)
        fun getVideoList(request: VideoListRequest)
        fun inBlackList(request: InBlackListRequest)
        fun call(request: CallRequest)
    }
}
