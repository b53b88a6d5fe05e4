package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.ProfileSellerBean
import com.ralmedex.chahot.bean.ProfileVideoBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.request.ProfileRequest
import com.ralmedex.chahot.request.VideoListRequest
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.utils.RequestBodyHelper
import io.reactivex.Observable

/**
 * Only IModel is implemented, not a contract Model, so these calls are not overrides. Each posts a
 * body built by RequestBodyHelper.toJsonBody to a path read from AppConstants on every call.
 */
class ProfileModel : BaseModel(), IModel{

    fun getProfile(request: ProfileRequest):
            Observable<HttpResult<ProfileSellerBean>> {
        return ApiClient.getService().postProfile(AppConstants.instance.getProfileBuyerInfo(), RequestBodyHelper.toJsonBody(request))
    }

    fun getVideoList(request: VideoListRequest):
            Observable<HttpResult<MutableList<ProfileVideoBean>>> {
        return ApiClient.getService().postVideoList(AppConstants.instance.getGetShowVideoProfile(), RequestBodyHelper.toJsonBody(request))
    }

}
