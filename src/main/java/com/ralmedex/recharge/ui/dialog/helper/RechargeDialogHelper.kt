package com.ralmedex.recharge.ui.dialog.helper

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.FragmentManager
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpDialogFragment
import com.ralmedex.chahot.bean.RechargeOrderBean
import com.ralmedex.chahot.bean.RechargeSortInfo
import com.ralmedex.chahot.mvp.contract.RechargeSortContract
import com.ralmedex.chahot.mvp.presenter.RechargeSortPresenter
import com.ralmedex.chahot.request.PrepareIAPRequest
import com.ralmedex.chahot.request.RechargeSortRequest

/** The recharge offered inside a video call, as a dialog over the call screen. */
object RechargeDialogHelper {
    fun show(fragmentManager: FragmentManager) {
        RechargeDialog().show(fragmentManager, "RechargeDialog")
    }

    /** Lists the recharge gears; tapping one prepares its order. */
    class RechargeDialog : BaseMvpDialogFragment<RechargeSortContract.View, RechargeSortContract.Presenter>(),
        RechargeSortContract.View {

        private var gears: RechargeGears? = null

        override fun createPresenter(): RechargeSortContract.Presenter = RechargeSortPresenter()

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val list = ListView(requireContext())
            val gears = RechargeGears(list) { request, gear -> getPresenter()?.prepareIAP(request, gear) }.also { this.gears = it }
            getPresenter()?.getRechargeSortList(RechargeSortRequest(gears.rechargeType))
            return AlertDialog.Builder(requireContext()).setTitle(R.string.recharge).setView(list).create()
        }

        override fun getRechargeSortListSucc(rechargeType: String, rechareInfoList: List<RechargeSortInfo>) {
            gears?.show(rechargeType, rechareInfoList)
        }

        /** The order is prepared; store payment is not part of this build, so it stays unpaid. */
        override fun prepareIAPSucc(result: RechargeOrderBean, item: RechargeSortInfo) =
            showDefaultMsg(getString(R.string.payment_unpaid))
    }
}

/** The recharge gears of one recharge type in [list]; a tapped gear's order goes to [prepare]. */
class RechargeGears(list: ListView, prepare: (PrepareIAPRequest, RechargeSortInfo) -> Unit) {
    private val gears = mutableListOf<RechargeSortInfo>()
    private val adapter = ArrayAdapter<String>(list.context, android.R.layout.simple_list_item_1)
    var rechargeType = "GOOGLE_PAY"
        private set

    init {
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ -> prepare(PrepareIAPRequest(gears[position].id, rechargeType), gears[position]) }
    }

    fun show(rechargeType: String, list: List<RechargeSortInfo>) {
        this.rechargeType = rechargeType
        gears.clear()
        gears.addAll(list)
        adapter.clear()
        adapter.addAll(list.map { adapter.context.getString(R.string.recharge_gear, it.token, it.price ?: "") })
    }
}
