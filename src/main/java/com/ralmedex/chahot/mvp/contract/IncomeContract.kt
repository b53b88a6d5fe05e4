/*
 * Declares the contract for getExtractApply and extractApply, and neither Model method takes
 * arguments. The View receives getExtractApplySucc's result as non-null, but extractApplySucc's
 * ExtractApplyBean may be null, so implementations must handle a missing result there.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.ExtractApplyBean
import com.ralmedex.chahot.bean.GetExtractApplyBean
import com.ralmedex.chahot.bean.HttpResult
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface IncomeContract {
    interface Model : IModel {
        fun getExtractApply(): Observable<HttpResult<GetExtractApplyBean>>
        fun extractApply(): Observable<HttpResult<ExtractApplyBean>>
    }

    interface View : IView {
        fun getExtractApplySucc(result: GetExtractApplyBean)
        fun extractApplySucc(result: ExtractApplyBean?)
    }

    interface Presenter : IPresenter<View> {
        fun getExtractApply()
        fun extractApply()
    }
}
