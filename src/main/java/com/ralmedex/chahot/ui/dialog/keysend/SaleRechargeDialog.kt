/*
 * Shows one sale gear and a countdown started from the remaining_time argument. A CountDownTimer
 * ticks once a second, updating remainingTime and the label, and dismisses the dialog when it
 * finishes. The buy button asks the presenter to prepare an order for the gear's id with the
 * "GOOGLE_PAY" type. However the dialog closes (close button, timer end or any other dismissal),
 * onDismiss cancels the timer and hands the seconds still left to the OnTimeListener.
 */
package com.ralmedex.chahot.ui.dialog.keysend

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpDialogFragment
import com.ralmedex.chahot.bean.MatchOnSaleResult
import com.ralmedex.chahot.bean.RechargeOrderBean
import com.ralmedex.chahot.mvp.contract.SaleRechargeContract
import com.ralmedex.chahot.mvp.presenter.SaleRechargePresenter
import com.ralmedex.chahot.request.PrepareIAPRequest
import com.ralmedex.chahot.util.TimeUtils

/**
 * The match page's limited sale: arguments "onSaleRechargeItem" (the gear) and "remaining_time"
 * (seconds left). It counts down itself and, when it closes, reports the seconds still left.
 */
class SaleRechargeDialog : BaseMvpDialogFragment<SaleRechargeContract.View, SaleRechargeContract.Presenter>(),
    SaleRechargeContract.View {

    interface OnTimeListener {
        fun onTime(time: Long)
    }

    private var onTimeListener: OnTimeListener? = null
    private var remainingTime = 0L
    private var timer: CountDownTimer? = null

    fun setOnTimeListener(listener: OnTimeListener?) {
        onTimeListener = listener
    }

    override fun createPresenter(): SaleRechargeContract.Presenter = SaleRechargePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_sale_recharge, container, false)
        val item = arguments?.getParcelable<MatchOnSaleResult>("onSaleRechargeItem")
        // A missing argument gives 0 seconds, so the timer's start calls onFinish at once and the
        // dialog dismisses itself.
        remainingTime = arguments?.getLong("remaining_time") ?: 0L
        view.findViewById<TextView>(R.id.tvSaleGear).text = getString(R.string.recharge_gear, item?.token ?: 0, item?.price ?: "")
        val countdown = view.findViewById<TextView>(R.id.tvSaleCountdown)
        countdown.text = TimeUtils.formatTime(remainingTime * 1000, TimeUtils.DEFAULT_PATTERN)
        // Cancels any timer left from an earlier view creation, so two timers never tick at once.
        timer?.cancel()
        timer = object : CountDownTimer(remainingTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 4001 ms left gives 5 and 4000 ms gives 4, so the
                // label does not reach 0 before onFinish.
                remainingTime = (millisUntilFinished + 999) / 1000
                countdown.text = TimeUtils.formatTime(remainingTime * 1000, TimeUtils.DEFAULT_PATTERN)
            }

            override fun onFinish() {
                // Set to 0 here because the last tick may have left a positive value, and
                // onDismiss reports this field.
                remainingTime = 0
                dismissAllowingStateLoss()
            }
        }.start()
        view.findViewById<View>(R.id.ivSaleClose).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.btnSaleBuy).setOnClickListener {
            getPresenter()?.prepareIAP(PrepareIAPRequest(item?.id, "GOOGLE_PAY"))
        }
        return view
    }

    /** The order is prepared; store payment is not part of this build, so it stays unpaid. */
    override fun prepareIAPSucc(result: RechargeOrderBean) = showDefaultMsg(getString(R.string.payment_unpaid))

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stopping the timer keeps it from updating the label or dismissing again after the dialog
        // is gone.
        timer?.cancel()
        onTimeListener?.onTime(remainingTime)
    }
}
