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

        private val gears = mutableListOf<RechargeSortInfo>()
        private var adapter: ArrayAdapter<String>? = null
        private var rechargeType = "GOOGLE_PAY"

        override fun createPresenter(): RechargeSortContract.Presenter = RechargeSortPresenter()

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val context = requireContext()
            val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1).also { this.adapter = it }
            val list = ListView(context)
            list.adapter = adapter
            list.setOnItemClickListener { _, _, position, _ ->
                val gear = gears[position]
                getPresenter()?.prepareIAP(PrepareIAPRequest(gear.id, rechargeType), gear)
            }
            getPresenter()?.getRechargeSortList(RechargeSortRequest(rechargeType))
            return AlertDialog.Builder(context).setTitle(R.string.recharge).setView(list).create()
        }

        override fun getRechargeSortListSucc(rechargeType: String, rechareInfoList: List<RechargeSortInfo>) {
            this.rechargeType = rechargeType
            gears.clear()
            gears.addAll(rechareInfoList)
            adapter?.clear()
            adapter?.addAll(rechareInfoList.map { getString(R.string.recharge_gear, it.token, it.price ?: "") })
        }

        /** The order is prepared; store payment is not part of this build, so it stays unpaid. */
        override fun prepareIAPSucc(result: RechargeOrderBean, item: RechargeSortInfo) =
            showDefaultMsg(getString(R.string.payment_unpaid))
    }
}
