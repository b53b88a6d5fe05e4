/*
 * Binds a PayPal account through the model that createModel supplies and passes the response data
 * to the view's bindPaypalSucc.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.AddPaypalContract
import com.ralmedex.chahot.mvp.model.AddPaypalModel
import com.ralmedex.chahot.request.BindPaypalRequest
import com.lmy.baselibs.mvp.BasePresenter
import com.lmy.baselibs.ext.subscribeResult

class AddPaypalPresenter : BasePresenter<AddPaypalContract.Model, AddPaypalContract.View>(), AddPaypalContract.Presenter {
    override fun createModel(): AddPaypalContract.Model? {
        return AddPaypalModel()
    }

    override fun bindPaypal(request: BindPaypalRequest) {
        // With no model nothing is sent, and a success without data reaches no view callback; the
        // view is looked up again when the response arrives.
        getModel()?.bindPaypal(request)?.subscribeResult(getView(), onSuccess = {
            it.data?.let{data ->
                getView()?.bindPaypalSucc(data)
            }
        })
    }


}
