/*
 * Sets up a no-argument fetch of a FirstChargeBean: the Model returns it wrapped in HttpResult
 * inside an Observable, and the View callback takes the bare bean.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.FirstChargeBean
import com.ralmedex.chahot.bean.HttpResult
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface RewardPannelContract {
    interface View: IView{
        fun getFirstChargeSucc(result: FirstChargeBean)
    }

    interface Presenter: IPresenter<View>{
        fun getFirstCharge()
    }

    interface Model: IModel{
        fun getFirstCharge(): Observable<HttpResult<FirstChargeBean>>
    }
}
