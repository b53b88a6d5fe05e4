/*
 * Declares the MVP contract for income details. The Presenter takes an IncomeDetailRequest. The
 * Model turns that request into an Observable of HttpResult wrapping a MutableList of
 * IncomeInfoBean, and the View's success callback takes the same list type.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.IncomeInfoBean
import com.ralmedex.chahot.request.IncomeDetailRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface IncomeDetailContract{

    interface View:IView{
        fun getIncomeDetailSucc(result:MutableList<IncomeInfoBean>)

    }

    interface Presenter:IPresenter<View>{
        fun getIncomeDetail(request:IncomeDetailRequest)
    }

    interface Model:IModel{
        fun getIncomeDetail(request:IncomeDetailRequest): Observable<HttpResult<MutableList<IncomeInfoBean>>>

    }

}
