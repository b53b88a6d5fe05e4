/*
 * Makes two calls about extract applies, neither with a body. getExtractApply reads a
 * GetExtractApplyBean through AppConstants.getGetExtractApply(), and extractApply reads an
 * ExtractApplyBean through AppConstants.getExtractApply(). The two getters differ only by the
 * doubled Get, so keep them apart when editing.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.ExtractApplyBean
import com.ralmedex.chahot.bean.GetExtractApplyBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.IncomeContract
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class IncomeModel : BaseModel(), IncomeContract.Model {
    override fun getExtractApply(): Observable<HttpResult<GetExtractApplyBean>> =
        ApiClient.getService().getExtractApply(AppConstants.getGetExtractApply())

    override fun extractApply(): Observable<HttpResult<ExtractApplyBean>> =
        ApiClient.getService().extractApply(AppConstants.getExtractApply())
}
