/*
 * Uploads image files through the shared ApiClient service, building a file part from each
 * request's path and key. It implements only IModel, not a screen contract, so callers reach these
 * methods through the concrete class.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.ShowImageToBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.request.UploadBaseInfoHeadRequest
import com.ralmedex.chahot.request.UploadPicRefactorRequest
import com.ralmedex.chahot.request.UploadPicRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.mvp.IModel
import io.reactivex.Observable

class UploadPicModel : BaseModel(), IModel {
    /**
     * This overload is chosen at compile time by request type; it also passes request.query to the
     * service alongside the file part.
     */
    fun uploadPic(request: UploadPicRequest): Observable<HttpResult<ShowImageToBean>> =
        ApiClient.getService().uploadShowImage(
            AppConstants.getUploadShowImageV2(),
            request.query,
            RequestBodyHelper.toFilePart(request.path, request.key)
        )
    fun uploadPic(request: UploadPicRefactorRequest): Observable<HttpResult<Any>> =
        ApiClient.getService().uploadImage(AppConstants.getUploadImg(), RequestBodyHelper.toFilePart(request.path, request.key))

    fun uploadBaseInfoHead(request: UploadBaseInfoHeadRequest): Observable<HttpResult<Any>> =
        ApiClient.getService().uploadBaseInfoHead(
        AppConstants.getUploadFileInfo() , RequestBodyHelper.toFilePart(request.path , request.key)
    )

}
