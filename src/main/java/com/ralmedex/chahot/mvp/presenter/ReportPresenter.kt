/*
 * Sends a report through the model, then tells the view whether it was a block by echoing the
 * request's own black value.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.ReportContract
import com.ralmedex.chahot.mvp.model.ReportModel
import com.ralmedex.chahot.request.ReportRequest
import com.lmy.baselibs.ext.subscribeSimple
import com.lmy.baselibs.mvp.BasePresenter

/**
 * 举报
 */
class ReportPresenter : BasePresenter<ReportContract.Model, ReportContract.View>(), ReportContract.Presenter {
    /**
     * The response data is never read; reportOrBlockSucc gets request.black from the caller's
     * request, so it reflects what was asked, not anything in the response.
     */
    override fun report(request: ReportRequest) {
        model?.report(request)?.subscribeSimple(view, false, {
            view?.reportOrBlockSucc(request.black)
        })
    }


    override fun createModel(): ReportContract.Model? = ReportModel()
}
