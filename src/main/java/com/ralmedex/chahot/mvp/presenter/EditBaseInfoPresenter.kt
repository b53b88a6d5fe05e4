/*
 * Sends base-info edits and head-image uploads from the view to a model, and reports success back
 * to the view. Edits use the model that createModel supplies. Each upload builds its own
 * UploadPicModel instead.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.EditBaseInfoContract
import com.ralmedex.chahot.mvp.model.EditBaseInfoModel
import com.ralmedex.chahot.mvp.model.UploadPicModel
import com.ralmedex.chahot.request.EditBaseInfoRequest
import com.ralmedex.chahot.request.UploadBaseInfoHeadRequest
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class EditBaseInfoPresenter : BasePresenter<EditBaseInfoContract.Model, EditBaseInfoContract.View>(), EditBaseInfoContract.Presenter {

    override fun editBaseInfo(request: EditBaseInfoRequest) {
        // If getModel() returns null, the safe-call chain stops and no request is made. On
        // success, it.data is passed on even when it is null.
        getModel()
            ?.editBaseInfo(request)
            ?.subscribeResult(getView(), onSuccess = {
                getView()?.editBaseInfoSucc(it.data)
            })
    }

    override fun uploadBaseInfoHead(request: UploadBaseInfoHeadRequest) {
        UploadPicModel().uploadBaseInfoHead(request)
            ?.subscribeResult(getView(), onSuccess = { result ->
                result.data?.let {
                    getView()?.uploadBaseInfoHeadSucc(it)
                }
            })
    }

    override fun createModel(): EditBaseInfoContract.Model? {
        return EditBaseInfoModel()
    }
}
