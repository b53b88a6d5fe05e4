/*
 * Connects a language screen to its model: getLanguages and editLanguages each ask the model made
 * in createModel for a result stream, subscribe to it with the view, and pass only qualifying
 * success data on to the view.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.PerfectLanguagesCountract
import com.ralmedex.chahot.mvp.model.PerfectLanguagesModel
import com.ralmedex.chahot.request.EditLaunguageRequest
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class PerfectLanguagesPresenter : BasePresenter<PerfectLanguagesCountract.Model, PerfectLanguagesCountract.View>(), PerfectLanguagesCountract.Presenter {

    override fun createModel(): PerfectLanguagesCountract.Model? {
        return PerfectLanguagesModel()
    }

    override fun getLanguages() {
        getModel()?.getLanguages()?.subscribeResult(getView(), onSuccess = {
            val data = it.data
            if (data != null) {
                getView()?.getLanguagesSucc(data)
            }
        })
    }

    override fun editLanguages(request: EditLaunguageRequest) {
        // Only a data value of exactly true counts as success here; false or null ends the call
        // without notifying the view.
        getModel()?.editLanguages(request)?.subscribeResult(getView(), onSuccess = {
            if (it.data == true) {
                getView()?.editLanguagesSucc()
            }
        })
    }
}
