/*
 * Groups the personal-info editor's Model, View and Presenter for both buyer and seller settings.
 * The Model reads either settings bean and sends name, birthday, introduction and picture-deletion
 * edits. The Presenter also declares uploadPic, which has no Model method here.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.BuyerSettingToBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.SellerSettingToBean
import com.ralmedex.chahot.bean.ShowImageToBean
import com.ralmedex.chahot.request.DeletePicRequest
import com.ralmedex.chahot.request.EditBirthdayRequest
import com.ralmedex.chahot.request.EditIntroductionRequest
import com.ralmedex.chahot.request.EditNameRequest
import com.ralmedex.chahot.request.UploadPicRequest
import com.ralmedex.chahot.view.ablumview.DraggableItemView
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface EditPersonalContract {
    interface Model : IModel {
        fun getBuyerPersonal(): Observable<HttpResult<BuyerSettingToBean>>
        fun getSellerPersonal(): Observable<HttpResult<SellerSettingToBean>>
        fun editName(request: EditNameRequest): Observable<HttpResult<Int>>
        fun editBirthday(request: EditBirthdayRequest): Observable<HttpResult<Boolean>>
        /**
         * editName and editIntroduction decode an Int while editBirthday decodes a Boolean. The
         * View's success callbacks take no arguments, so neither value is part of this contract's
         * output.
         */
        fun editIntroduction(request: EditIntroductionRequest): Observable<HttpResult<Int>>
        fun deletePic(request: DeletePicRequest): Observable<HttpResult<Boolean>>
    }

    interface View : IView {
        fun uploadPic(result: ShowImageToBean)
        fun getBuyerPersonalSucc(result: BuyerSettingToBean)
        fun getSellerPersonalSucc(result: SellerSettingToBean)
        fun editNameSucc()
        fun editBirthdaySucc()
        fun editIntroductionSucc()
        fun deletePicSucc(itemView: DraggableItemView?)
    }

    interface Presenter : IPresenter<View> {
        fun uploadPic(request: UploadPicRequest)
        fun getBuyerPersonal()
        fun getSellerPersonal()
        fun editName(request: EditNameRequest)
        fun editBirthday(request: EditBirthdayRequest)
        fun editIntroduction(request: EditIntroductionRequest)
        /**
         * itemView is nullable and has the same type as the argument of View.deletePicSucc, the
         * one callback here that names a view element.
         */
        fun deletePic(request: DeletePicRequest, itemView: DraggableItemView?)
    }
}
