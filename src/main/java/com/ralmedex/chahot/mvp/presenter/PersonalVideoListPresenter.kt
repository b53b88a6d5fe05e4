/*
 * Sends personal video list, upload, delete and cover-upload requests to PersonalVideoListModel
 * and reports each outcome to the view. Every method takes the same path: it asks the model,
 * subscribes with subscribeResult, then calls the matching view callback. If getModel() returns
 * null, the safe calls skip the request.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.PersonalVideoListContract
import com.ralmedex.chahot.mvp.model.PersonalVideoListModel
import com.ralmedex.chahot.request.DeletePersonalVideoRequest
import com.ralmedex.chahot.request.PersonalVideoListRequest
import com.ralmedex.chahot.request.UploadAuthVideoCoverRequest
import com.ralmedex.chahot.request.UploadPersonalVideoRequest
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class PersonalVideoListPresenter : BasePresenter<PersonalVideoListContract.Model, PersonalVideoListContract.View>(), PersonalVideoListContract.Presenter {

    override fun createModel(): PersonalVideoListContract.Model? = PersonalVideoListModel()

    override fun getVideoList(request: PersonalVideoListRequest) {
        getModel()?.getVideoList(request)?.subscribeResult(getView()) {
            // Unlike in the upload methods, data is passed on here even when it is null.
            getView()?.getVideoListSucc(it.data)
        }
    }

    override fun uploadPersonalVideo(request: UploadPersonalVideoRequest) {
        // Both upload methods pass dialog = true and send error and failed to one failure
        // callback. A success whose data is null calls no view method at all.
        getModel()?.uploadPersonalVideo(request)?.subscribeResult(getView(), dialog = true, block = {
            it.data?.let {
                // The request's uploadType goes to the view along with the returned data.
                getView()?.uploadPersonalVideoSucc(it, request.uploadType)
            }
        }, error = {
            getView()?.uploadVideoFailed()
        }, failed = {
            getView()?.uploadVideoFailed()
        })
    }

    override fun deletePersonalVideo(request: DeletePersonalVideoRequest) {
        getModel()?.deletePersonalVideo(request)?.subscribeResult(getView()) {
            // Data goes to the view without a null check, as in getVideoList.
            getView()?.deletePersonalVideoSucc(it.data)
        }
    }

    override fun uploadAuthVideoCover(request: UploadAuthVideoCoverRequest, videoPath: String) {
        getModel()?.uploadAuthVideoCover(request)?.subscribeResult(getView(), dialog = true, block = {
            it.data?.let {
                // videoPath is never sent to the model; it is only handed back to the view with
                // the cover result.
                getView()?.uploadAuthVideoCoverSucc(it,videoPath)
            }
        }, error = {
            getView()?.uploadVideoCoverFailed()
        }, failed = {
            getView()?.uploadVideoCoverFailed()
        })
    }

}
