/*
 * Declares the MVP contract for choosing a payment method. The presenter starts requests, the
 * model answers with RxJava Observables wrapping HttpResult, and the view receives only success
 * callbacks with the results.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.PaymentInfoBean
import com.ralmedex.chahot.bean.RechargeOrderBean
import com.ralmedex.chahot.bean.RechargeSortInfo
import com.ralmedex.chahot.request.PaymentwallRequest
import com.ralmedex.chahot.request.PrepareIAPRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface SelectPaymentContract {

    interface Presenter : IPresenter<View> {

        fun getPaymentList()


        fun paymentwall(request: PaymentwallRequest)

        /**
         * Takes the selected recharge item and payment option along with the request, matching the
         * parameters prepareIAPSucc receives next to the order.
         */
        fun prepareIAP(request: PrepareIAPRequest, item: RechargeSortInfo, selectWayItem: PaymentInfoBean)

    }

    interface View : IView {

        fun getPaymentListSucc(result: List<PaymentInfoBean>)


        /**
         * The payment wall result arrives as a plain String rather than a bean.
         */
        fun getPaymentwallSucc(result: String)

        fun prepareIAPSucc(result: RechargeOrderBean, item: RechargeSortInfo, selectWayItem: PaymentInfoBean)
    }

    interface Model : IModel {

        fun getPaymentList(): Observable<HttpResult<List<PaymentInfoBean>>>

        fun getPaymentwall(request: PaymentwallRequest): Observable<HttpResult<String>>
    }

}
