/*
 * Forwards two withdrawal requests from the view to an IncomeModel and sends each response back to
 * the view through its own callback class. Each presenter method asks the model for a stream and
 * subscribes it with the current view. The matching callback then unwraps the HttpResult payload.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.bean.ExtractApplyBean
import com.ralmedex.chahot.bean.GetExtractApplyBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.mvp.contract.IncomeContract
import com.ralmedex.chahot.mvp.model.IncomeModel
import com.lmy.baselibs.ext.subscribeWithView
import com.lmy.baselibs.mvp.BasePresenter

class IncomePresenter : BasePresenter<IncomeContract.Model, IncomeContract.View>(), IncomeContract.Presenter {

    /**
     * Supplies the model used below; if it is null, each request method does nothing because of
     * the safe calls.
     */
    override fun createModel(): IncomeContract.Model? = IncomeModel()

    override fun extractApply() {//申请提现

     model?.extractApply()?.subscribeWithView(view, block = ExtractApplyCallback())



    }

    override fun getExtractApply() {
        model?.getExtractApply()?.subscribeWithView(view, block = GetExtractApplyCallback())
    }

    /**
     * Passes result.data straight to extractApplySucc, so a null payload still reaches the view,
     * unlike the null check in the handler below.
     */
    private inner class ExtractApplyCallback : (HttpResult<ExtractApplyBean>) -> Unit {
        override fun invoke(result: HttpResult<ExtractApplyBean>) = handle(result)

        private inline fun handle(result: HttpResult<ExtractApplyBean>) {
            view?.extractApplySucc(result = result .data)
        }
    }
    private inner class GetExtractApplyCallback : (HttpResult<GetExtractApplyBean>) -> Unit {
        override fun invoke(result: HttpResult<GetExtractApplyBean>) = handle(result)

        private inline fun handle(result: HttpResult<GetExtractApplyBean>) {
            // Only a non-null payload is forwarded; an empty body ends here with no view call.
            val data = result.data
           if(data != null )view?.getExtractApplySucc(result = data)
        }
    }


}
