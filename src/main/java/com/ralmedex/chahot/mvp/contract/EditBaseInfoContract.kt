/*
 * Declares MVP roles for editing basic profile info and uploading a head image: the presenter has
 * two calls, but the model declares only editBaseInfo, which returns an observable wrapped
 * Boolean.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.request.EditBaseInfoRequest
import com.ralmedex.chahot.request.UploadBaseInfoHeadRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface EditBaseInfoContract {
    interface View : IView {
        /**
         * The result is nullable, so implementations must handle null.
         */
        fun editBaseInfoSucc(result: Boolean?)

        /**
         * The result is typed Any, so the contract gives the upload result no specific shape.
         */
        fun uploadBaseInfoHeadSucc(result: Any)
    }

    interface Model : IModel {
        fun editBaseInfo(request: EditBaseInfoRequest): Observable<HttpResult<Boolean>>
    }

    interface Presenter : IPresenter<View> {

        fun editBaseInfo(request: EditBaseInfoRequest)
        fun uploadBaseInfoHead(request: UploadBaseInfoHeadRequest)
    }
}
