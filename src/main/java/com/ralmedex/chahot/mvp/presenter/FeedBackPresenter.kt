package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.FeedBackContract
import com.ralmedex.chahot.mvp.model.FeedBackModel
import com.ralmedex.chahot.request.FeedBackRequest
import com.lmy.baselibs.ext.asyncDefault
import com.lmy.baselibs.mvp.BasePresenter

class FeedBackPresenter : BasePresenter<FeedBackContract.Model, FeedBackContract.View>(), FeedBackContract.Presenter{

    override fun createModel(): FeedBackContract.Model? = FeedBackModel()

    override fun addFeedBack(request: FeedBackRequest) {
        // The response body is ignored, so the view only learns that the submission succeeded.
        // When model is null, nothing is sent.
        model?.addFeedBack(request)?.asyncDefault(view, onSuccess = {
            view?.addFeedBackSucc()
        })
    }
}
