package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.AKeySendMsgContract
import com.ralmedex.chahot.mvp.model.AKeySendMsgModel
import com.ralmedex.chahot.mvp.model.UploadPicModel
import com.ralmedex.chahot.request.AkeySendMsgRequest
import com.ralmedex.chahot.request.UploadPicRefactorRequest
import com.lmy.baselibs.mvp.BasePresenter
import com.lmy.baselibs.ext.subscribeResult

class AKeySendMsgPresenter : BasePresenter<AKeySendMsgContract.Model, AKeySendMsgContract.View>(), AKeySendMsgContract.Presenter {

    override fun createModel(): AKeySendMsgContract.Model? {
        return AKeySendMsgModel()
    }

    /**
     * Sends the message, then passes the remaining send count to the view.
     * A success without data reaches no view callback.
     */
    override fun sendAKeyMsg(request: AkeySendMsgRequest) {
        getModel()?.sendAKeyMsg(request)?.subscribeResult(getView(), onSuccess = {
           it.data?.let{surplus ->
               getView()?.sendKeyMsgSucc(surplus)
           }
        })
    }

    override fun uploadPic(request: UploadPicRefactorRequest) {
        // Uses a new UploadPicModel instead of the presenter's model. The view's uploadPic runs only
        // when data is present.
        UploadPicModel().uploadPic(request)?.subscribeResult(getView(), onSuccess = {
            it.data?.let {uploadPicResultBean ->
                getView()?.uploadPic(uploadPicResultBean)
            }
        })
    }


}
