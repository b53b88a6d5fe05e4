/*
 * Declares the MVP contract for the one-key message flow. The Presenter takes picture-upload and
 * send requests, the Model sends the message as an Observable of an HttpResult holding an Int, and
 * results go back to the View.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.AkeySendMsgRequest
import com.ralmedex.chahot.request.UploadPicRefactorRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface AKeySendMsgContract {
    interface Model : IModel {

        fun sendAKeyMsg(request: AkeySendMsgRequest): Observable<HttpResult<Int>>

    }


    interface View : IView {
        fun uploadPic(result: Any)
        fun sendKeyMsgSucc(surplus: Int)

    }

    interface Presenter : IPresenter<View> {
        fun uploadPic(request: UploadPicRefactorRequest)
        fun sendAKeyMsg(request: AkeySendMsgRequest)


    }
}
