package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.RechargeOrderBean
import com.ralmedex.chahot.request.PrepareIAPRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView

/**
 * This is a class, not an interface; its Model declares nothing, as the presenter orders through
 * its own PreparIAPModel.
 */
class SaleRechargeContract {
    interface Model : IModel

    interface View: IView{
        fun prepareIAPSucc(result: RechargeOrderBean)
    }

    interface Presenter:IPresenter<View>{
        fun prepareIAP(request: PrepareIAPRequest)
    }

}
