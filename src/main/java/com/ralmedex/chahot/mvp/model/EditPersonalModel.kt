/*
 * Fetches and edits a user's homepage settings through the shared API service, one network call
 * per method. The two getters send no body and differ only in the endpoint constant and in whether
 * the result is parsed as the buyer or the seller settings bean. The four edit calls first
 * serialize their request object to a JSON body. Each method returns the service's Observable
 * unchanged, with no scheduler or subscription added here, so the calling presenter handles
 * threading and reads the HttpResult wrapper.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.BuyerSettingToBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.SellerSettingToBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.EditPersonalContract
import com.ralmedex.chahot.request.DeletePicRequest
import com.ralmedex.chahot.request.EditBirthdayRequest
import com.ralmedex.chahot.request.EditIntroductionRequest
import com.ralmedex.chahot.request.EditNameRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class EditPersonalModel : BaseModel(), EditPersonalContract.Model {


    //获取买家主页设置信息
    override fun getBuyerPersonal(): Observable<HttpResult<BuyerSettingToBean>> {
        // Takes no request object, so the endpoint constant is the only argument passed to the
        // service.
        return ApiClient.getService().mainBuyerSetting(AppConstants.mainBuyerSetting)
    }

    //获取卖家主页设置信息
    override fun getSellerPersonal(): Observable<HttpResult<SellerSettingToBean>> {
        return ApiClient.getService().mainSellerSetting(AppConstants.mainSellerSetting);
    }

    //修改名字
    override fun editName(request: EditNameRequest): Observable<HttpResult<Int>> {
        // The name and introduction edits expect an Int payload in the result, while the birthday
        // edit and picture deletion expect a Boolean, so callers must read each one by its own
        // type.
        return ApiClient.getService().editInfoName(AppConstants.editInfoName, RequestBodyHelper.toJsonBody(request))
    }

    //修改生日
    override fun editBirthday(request: EditBirthdayRequest): Observable<HttpResult<Boolean>> {
        return ApiClient.getService().editInfoBirthday(AppConstants.editInfoBirthday, RequestBodyHelper.toJsonBody(request))
    }

    //修改个人描述
    override fun editIntroduction(request: EditIntroductionRequest): Observable<HttpResult<Int>> {
        return ApiClient.getService().editInfoIntroduction(AppConstants.editInfoIntroduction, RequestBodyHelper.toJsonBody(request))
    }

    //删除上墙图片
    override fun deletePic(request: DeletePicRequest): Observable<HttpResult<Boolean>> {
        return ApiClient.getService().delShowImage(AppConstants.delShowImage, RequestBodyHelper.toJsonBody(request))
    }
}
