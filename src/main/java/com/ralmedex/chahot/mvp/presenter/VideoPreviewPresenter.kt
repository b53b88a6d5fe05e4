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

    override fun createModel(): VideoPreviewContract.Model? {
        return VideoAuthPreviewModel()
    }

    /**
     * Exceptions and error results both end in uploadAuthVideoCoverError, so the view cannot tell
     * them apart; success forwards it.data unchecked.
     */
    override fun uploadAuthVideoCover(request: UploadAuthVideoCoverRequest) {
        mModel?.uploadAuthVideoCover(request)?.subscribeResult<HttpResult<String>>(
            mView,
            successBlock = {
                mView?.uploadAuthVideoCoverSucc(it.data)
            },
            exceptionBlock = {
                mView?.uploadAuthVideoCoverError()
            },
            errorBlock = {
                mView?.uploadAuthVideoCoverError()
            })
    }

    /**
     * Same pattern as the cover upload; if mModel is null nothing is sent and the view gets no
     * callback.
     */
    override fun uploadAuthVideo(request: UploadAuthVideoRequest) {
        mModel?.uploadAuthVideo(request)?.subscribeResult<HttpResult<String>>(
            mView,
            successBlock = {
                mView?.uplaodAuthVideoSucc(it.data)
            },
            exceptionBlock = {
                mView?.uploadAuthVideoError()
            },
            errorBlock = {
                mView?.uploadAuthVideoError()
            })
    }
}
