package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.RechargeOrderBean
import com.ralmedex.chahot.request.PrepareIAPRequest
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView

/**
 * This is a class, not an interface, and it declares only View and Presenter, with no Model.
 */
class SaleRechargeContract {
    interface View: IView{
        fun prepareIAPSucc(result: RechargeOrderBean)
    }

    interface Presenter:IPresenter<View>{
        fun prepareIAP(request: PrepareIAPRequest)
    }

}
