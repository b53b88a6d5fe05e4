package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.IncomeDetailContract
import com.ralmedex.chahot.mvp.model.IncomeDetailModel
import com.ralmedex.chahot.request.IncomeDetailRequest
import com.lmy.baselibs.ext.requestCallbackPart
import com.lmy.baselibs.mvp.BasePresenter

class IncomeDetailPresenter : BasePresenter<IncomeDetailContract.Model, IncomeDetailContract.View>(), IncomeDetailContract.Presenter {

    override fun createModel(): IncomeDetailContract.Model? {
        return IncomeDetailModel()
    }


    /**
     * getIncomeDetailSucc fires only for non-null data. No onError is passed, so the view gets no
     * income-specific failure callback. Nothing runs if the model is null.
     */
    override fun getIncomeDetail(request: IncomeDetailRequest) {
        model?.getIncomeDetail(request)?.requestCallbackPart(view, onSuccess = { result ->
            result.data?.let { view?.getIncomeDetailSucc(it) }
        })
    }
}
