/*
 * Loads a list of videos and passes its data to the view.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.VerticalVideoPlayerContract
import com.ralmedex.chahot.mvp.model.ProfileModel
import com.ralmedex.chahot.request.VideoListRequest
import com.lmy.baselibs.ext.subscribeAdapter
import com.lmy.baselibs.mvp.BasePresenter

class VerticalVideoPlayerPresenter: BasePresenter<VerticalVideoPlayerContract.Model,VerticalVideoPlayerContract.View>(), VerticalVideoPlayerContract.Presenter {

    override fun getVideoList(request: VideoListRequest) {
        // Each call creates a new ProfileModel instead of going through getModel. A response with
        // null data is dropped without notifying the view.
        ProfileModel().getVideoList(request)?.subscribeAdapter(getView(),{
            it.data?.let {
                getView()?.getVideoListSucc(it)
            }
        })
    }
}
