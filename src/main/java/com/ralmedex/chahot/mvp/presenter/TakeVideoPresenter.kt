/*
 * Sends video and cover upload requests from the view to a TakeVideoModel and reports each outcome
 * back to the view. Each call passes the model's result to subscribeAdapter along with the view
 * and three callbacks. The first callback hands the response data to a success method; the other
 * two both call the matching error method.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.TakeVideoContract
import com.ralmedex.chahot.mvp.model.TakeVideoModel
import com.ralmedex.chahot.request.UploadAuthVideoCoverRequest
import com.ralmedex.chahot.request.UploadAuthVideoRequest
import com.lmy.baselibs.ext.subscribeAdapter
import com.lmy.baselibs.mvp.BasePresenter

class TakeVideoPresenter: BasePresenter<TakeVideoContract.Model,TakeVideoContract.View>(), TakeVideoContract.Presenter {


    override fun createModel(): TakeVideoContract.Model? = TakeVideoModel()

    override fun uploadAuthVideo(request: UploadAuthVideoRequest) {
        // If either the model or the view is null, the safe calls skip the request or the callback
        // without notice.
        getModel()?.uploadAuthVideo(request)?.subscribeAdapter(getView(),{
            getView()?.uplaodAuthVideoSucc(it.data)
        },{
            getView()?.uploadAuthVideoError()
        },{
            getView()?.uploadAuthVideoError()
        })
    }

    override fun uploadAuthVideoCover(request: UploadAuthVideoCoverRequest) {
        getModel()?.uploadAuthVideoCover(request)?.subscribeAdapter(getView(),{
            getView()?.uploadAuthVideoCoverSucc(it.data)
        },{
            getView()?.uploadAuthVideoCoverError()
        },{
            getView()?.uploadAuthVideoCoverError()
        })
    }
}
