/*
 * Fetches a count through the model and passes it to the view when present; the model comes from
 * createModel.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.RelationShipContract
import com.ralmedex.chahot.mvp.model.RelationShipModel
import com.lmy.baselibs.ext.subscribeSimple
import com.lmy.baselibs.mvp.BasePresenter

class RelationShipPresenter : BasePresenter<RelationShipContract.Model, RelationShipContract.View>(), RelationShipContract.Presenter {

    /**
     * The view is called only when the response data is non-null; with a null model or view
     * nothing is shown.
     */
    override fun lostSendKeyMsgNum() {
        model?.lostSendKeyMsgNum()?.subscribeSimple(view, false, {
            it.data?.let { num -> view?.lostSendKeyMsgNumSucc(num) }
        })
    }


    override fun createModel(): RelationShipContract.Model? = RelationShipModel()
}
