/*
 * Fetches profile data through a TestModel and passes it to the view's setHomeData.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.TestContract
import com.ralmedex.chahot.mvp.model.TestModel
import com.ralmedex.chahot.request.TestRequest
import com.lmy.baselibs.ext.subscribeAdapter
import com.lmy.baselibs.mvp.BasePresenter

class TestPresenter: BasePresenter<TestContract.Model,TestContract.View>(), TestContract.Presenter {

    override fun createModel(): TestContract.Model? = TestModel()

    override fun getProfile(request: TestRequest) {
        getModel()?.getProfile(request)?.subscribeAdapter(getView(),{
            // Only a success callback is supplied, so a response whose data is null leaves the
            // view unchanged.
            it.data?.let {
                getView()?.setHomeData(it)
            }
        })
    }
}
