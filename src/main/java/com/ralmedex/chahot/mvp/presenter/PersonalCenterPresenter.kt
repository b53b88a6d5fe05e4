/*
 * Connects a personal-center screen to its model by subscribing, with the view, to the model's
 * result streams for a state change and for the user's own full record, then handing successful
 * results to the view.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.PersonalCenterContract
import com.ralmedex.chahot.mvp.model.PersonalCenterModel
import com.ralmedex.chahot.request.ChangeState
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class PersonalCenterPresenter : BasePresenter<PersonalCenterContract.Model, PersonalCenterContract.View>(), PersonalCenterContract.Presenter {

    override fun createModel(): PersonalCenterContract.Model? {
        return PersonalCenterModel()
    }

    override fun changeState(request: ChangeState) {
        // Success data goes to the view without a null check, unlike getMySelfAll, which drops a
        // null result.
        getModel()?.changeState(request)?.subscribeResult(getView(), onSuccess = {
            getView()?.changeStateSucc(it.data)
        })
    }

    override fun getMySelfAll() {
        getModel()?.getMySelfAll()?.subscribeResult(getView(), onSuccess = {
            val data = it.data
            if (data != null) {
                getView()?.getMySelfAllSucc(data)
            }
        })
    }
}
