/*
 * logout makes one service call with no body, passing AppConstants.getLogout(), and returns the
 * Boolean result stream; nothing is cleared locally here.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.SettingContract
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class SettingModel : BaseModel(), SettingContract.Model {
    override fun logout(): Observable<HttpResult<Boolean>> =
        ApiClient.getService().logout(AppConstants.getLogout())
}
