/*
 * Connects the personal-profile edit view to its models: each method starts one request and, on
 * success, calls the matching view callback. Picture uploads create a new UploadPicModel per call
 * rather than using the model from createModel. Upload, buyer and seller results reach the view
 * only when their data is non-null.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.EditPersonalContract
import com.ralmedex.chahot.mvp.model.EditPersonalModel
import com.ralmedex.chahot.mvp.model.UploadPicModel
import com.ralmedex.chahot.request.DeletePicRequest
import com.ralmedex.chahot.request.EditBirthdayRequest
import com.ralmedex.chahot.request.EditIntroductionRequest
import com.ralmedex.chahot.request.EditNameRequest
import com.ralmedex.chahot.request.UploadPicRequest
import com.ralmedex.chahot.view.ablumview.DraggableItemView
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class EditPersonalPresenter : BasePresenter<EditPersonalContract.Model, EditPersonalContract.View>(), EditPersonalContract.Presenter {

    override fun uploadPic(request: UploadPicRequest) {
        UploadPicModel().uploadPic(request)
            ?.subscribeResult(getView(), onSuccess = { result ->
                result.data?.let {
                    getView()?.uploadPic(it)
                }
            })
    }

    override fun getBuyerPersonal() {
        getModel()
            ?.getBuyerPersonal()
            ?.subscribeResult(getView(), onSuccess = { result ->
                result.data?.let {
                    getView()?.getBuyerPersonalSucc(it)
                }
            })
    }

    override fun getSellerPersonal() {
        getModel()
            ?.getSellerPersonal()
            ?.subscribeResult(getView(), onSuccess = {
                it.data?.let {
                    getView()?.getSellerPersonalSucc(it)
                }
            })
    }

    /**
     * Name, birthday and introduction edits ignore the response body. The view only learns that
     * the call succeeded.
     */
    override fun editName(request: EditNameRequest) {
        getModel()
            ?.editName(request)
            ?.subscribeResult(getView(), onSuccess = {
                getView()?.editNameSucc()
            })
    }

    override fun editBirthday(request: EditBirthdayRequest) {
        getModel()
            ?.editBirthday(request)
            ?.subscribeResult(getView(), onSuccess = {
                getView()?.editBirthdaySucc()
            })
    }

    override fun editIntroduction(request: EditIntroductionRequest) {
        getModel()
            ?.editIntroduction(request)
            ?.subscribeResult(getView(), onSuccess = {
                getView()?.editIntroductionSucc()
            })
    }

    /**
     * itemView is not part of the request. The closure keeps it and hands it back to
     * deletePicSucc, so the view knows which item the successful deletion belongs to.
     */
    override fun deletePic(request: DeletePicRequest, itemView: DraggableItemView?) {
        getModel()
            ?.deletePic(request)
            ?.subscribeResult(getView(), onSuccess = {
                getView()?.deletePicSucc(itemView)
            })
    }

    /**
     * BasePresenter gets its model from here. If this returned null, every getModel() chain above
     * would silently do nothing.
     */
    override fun createModel(): EditPersonalContract.Model? {
        return EditPersonalModel()
    }

}
