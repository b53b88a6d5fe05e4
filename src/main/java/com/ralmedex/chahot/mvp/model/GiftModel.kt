/*
 * Fetches the gift list: getGiftList calls the service's getGiftList with
 * AppConstants.getGiftList() and no body, and returns the HttpResult<GiftListBean> stream as the
 * service gives it.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.GiftListBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.GiftListContract
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class GiftModel : BaseModel(), GiftListContract.Model {
    override fun getGiftList(): Observable<HttpResult<GiftListBean>> =
        ApiClient.getService().getGiftList(AppConstants.getGiftList())
}
