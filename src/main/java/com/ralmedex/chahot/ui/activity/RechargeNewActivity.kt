package com.ralmedex.chahot.ui.activity

import android.widget.ArrayAdapter
import android.widget.ListView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpActivity
import com.ralmedex.chahot.bean.RechargeOrderBean
import com.ralmedex.chahot.bean.RechargeSortInfo
import com.ralmedex.chahot.mvp.contract.RechargeSortContract
import com.ralmedex.chahot.mvp.presenter.RechargeSortPresenter
import com.ralmedex.chahot.request.PrepareIAPRequest
import com.ralmedex.chahot.request.RechargeSortRequest

/** Recharge page: lists the recharge gears; tapping one prepares its order. */
class RechargeNewActivity : BaseMvpActivity<RechargeSortContract.View, RechargeSortContract.Presenter>(), RechargeSortContract.View {
    private val gears = mutableListOf<RechargeSortInfo>()
    private var adapter: ArrayAdapter<String>? = null
    private var rechargeType = "GOOGLE_PAY"

    override fun createPresenter(): RechargeSortContract.Presenter = RechargeSortPresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_recharge_new

    override fun start() {
        mTitleProxy.setTitle(this, R.string.recharge)
        adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        val list = findViewById<ListView>(R.id.rechargeList)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            mPresenter?.prepareIAP(PrepareIAPRequest(gears[position].id, rechargeType), gears[position])
        }
        mPresenter?.getRechargeSortList(RechargeSortRequest(rechargeType))
    }

    override fun getRechargeSortListSucc(rechargeType: String, rechareInfoList: List<RechargeSortInfo>) {
        this.rechargeType = rechargeType
        gears.clear()
        gears.addAll(rechareInfoList)
        adapter?.clear()
        adapter?.addAll(rechareInfoList.map { getString(R.string.recharge_gear, it.token, it.price ?: "") })
    }

    /** The order is prepared; store payment is not part of this build, so it stays unpaid. */
    override fun prepareIAPSucc(result: RechargeOrderBean, item: RechargeSortInfo) = showMsg(getString(R.string.payment_unpaid))
}
