package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.AKeySendMsgContract
import com.ralmedex.chahot.mvp.model.AKeySendMsgModel
import com.ralmedex.chahot.mvp.model.UploadPicModel
import com.ralmedex.chahot.request.AkeySendMsgRequest
import com.ralmedex.chahot.request.UploadPicRefactorRequest
import com.lmy.baselibs.mvp.BasePresenter
import com.lmy.baselibs.rx.subscribeResult

class AKeySendMsgPresenter : BasePresenter<AKeySendMsgContract.Model, AKeySendMsgContract.View>(), AKeySendMsgContract.Presenter {

    override fun createModel(): AKeySendMsgContract.Model? {
        return AKeySendMsgModel()
    }

    /**
     * Sends the message, then passes the returned order id to the view so it can upload pictures.
     * A success without data triggers no upload.
     */
    override fun sendAKeyMsg(request: AkeySendMsgRequest) {
        val observable = getModel()?.sendAKeyMsg(request)
        observable?.subscribeResult(getView(), onSuccess = {
           it.data?.let{orderId ->
               getView()?.uploadPic(orderId)
           }
        })
    }

    override fun uploadPic(request: UploadPicRefactorRequest) {
        // Uses a new UploadPicModel instead of the presenter's model. sendKeyMsgSucc runs only
        // when data is present.
        val observable = UploadPicModel().uploadPicRefactor(request)
        observable?.subscribeResult(getView(), onSuccess = {
            it.data?.let {uploadPicResultBean ->
                getView()?.sendKeyMsgSucc(uploadPicResultBean)
            }
        })
    }


}
