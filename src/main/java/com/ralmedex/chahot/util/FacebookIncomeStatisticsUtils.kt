/*
 * Reports a payment amount, given in cents, to the event logger returned by App.eventLogger(),
 * either as a named event carrying a "money" text parameter or as a purchase in USD. A null amount
 * is reported as zero, nothing is sent when the logger is null, and any exception is only printed,
 * so the caller never sees a failure.
 */
package com.ralmedex.chahot.util

import android.os.Bundle
import com.ralmedex.chahot.app.App
import com.lmy.baselibs.ext.logD
import java.math.BigDecimal
import java.util.Currency

// FA发射事件工具类
object FacebookIncomeStatisticsUtils {
    /**
     * facebook 发送事件
     * @param value  amount//充值金额价格
     * @param eventName //事件名称
     */
     fun logIncome(value: Int?, eventName: String) {
        try {
            val bundle = Bundle()
            // Cents become dollars here: 1999 gives "$19.99", and null gives "$0.00". The numeric
            // value passed on the next line uses the same division.
            bundle.putString("money", "$" + String.format("%.2f", value?.let { it * 0.01 } ?: 0.0))
            App.eventLogger()?.logEvent(eventName, if (value != null) value * 0.01 else 0.00, bundle)

            logD(this, "logEvent--->$eventName---$value")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 向facebook上报购买金额
     *
     * @param value  总价 单位分
     */
    fun logPurchase(value: Int?) {
        try {
            // The dollar amount goes through Double.toString before BigDecimal, so 499 cents
            // becomes 4.99. The currency is always USD.
            App.eventLogger()?.logPurchase(BigDecimal((if (value != null) value * 0.01 else 0.00).toString()), Currency.getInstance("USD"))
            logD(this, "logEvent--->logPurchase---$value")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
