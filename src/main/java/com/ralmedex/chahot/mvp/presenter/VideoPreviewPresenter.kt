/*
 * Forwards authentication video and cover uploads from the view to a VideoAuthPreviewModel and
 * reports each outcome back to the view. Each upload method asks the model for a call, subscribes
 * to it with the view, and on success hands the response's String data to the view, while the
 * exception and error branches both go to that upload's single error callback.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.mvp.contract.VideoPreviewContract
import com.ralmedex.chahot.mvp.model.VideoAuthPreviewModel
import com.ralmedex.chahot.request.UploadAuthVideoCoverRequest
import com.ralmedex.chahot.request.UploadAuthVideoRequest
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class VideoPreviewPresenter : BasePresenter<VideoPreviewContract.Model, VideoPreviewContract.View>(),
    VideoPreviewContract.Presenter {

    /**
     * Supplies the model that both upload methods call through; when it is null, neither upload
     * sends anything and the view gets no callback.
     */
    override fun createModel(): VideoPreviewContract.Model? {
        return VideoAuthPreviewModel()
    }

    override fun uploadAuthVideoCover(request: UploadAuthVideoCoverRequest) {
        // it.data goes to uploadAuthVideoCoverSucc without a null check, unlike the
        // WelcomePresenter handlers that unwrap data first.
        model?.uploadAuthVideoCover(request)?.subscribeResult<HttpResult<String>>(
            view,
            successBlock = {
                view?.uploadAuthVideoCoverSucc(it.data)
            },
            exceptionBlock = {
                view?.uploadAuthVideoCoverError()
            },
            errorBlock = {
                view?.uploadAuthVideoCoverError()
            })
    }

    /**
     * Same pattern as the cover upload; if the model is null nothing is sent and the view gets no
     * callback.
     */
    override fun uploadAuthVideo(request: UploadAuthVideoRequest) {
        model?.uploadAuthVideo(request)?.subscribeResult<HttpResult<String>>(
            view,
            successBlock = {
                view?.uplaodAuthVideoSucc(it.data)
            },
            exceptionBlock = {
                view?.uploadAuthVideoError()
            },
            errorBlock = {
                view?.uploadAuthVideoError()
            })
    }
}
