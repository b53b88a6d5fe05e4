/*
 * Builds a RechargeGears helper over the list view and asks the presenter for the gears of the
 * helper's recharge type. The reply goes back to the same helper for display. A tap in the helper
 * calls prepareIAP with the request and gear the helper supplies. A prepared order only produces a
 * message.
 */
package com.ralmedex.chahot.ui.activity

import android.widget.ListView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpActivity
import com.ralmedex.chahot.bean.RechargeOrderBean
import com.ralmedex.chahot.bean.RechargeSortInfo
import com.ralmedex.chahot.mvp.contract.RechargeSortContract
import com.ralmedex.chahot.mvp.presenter.RechargeSortPresenter
import com.ralmedex.chahot.request.RechargeSortRequest
import com.ralmedex.recharge.ui.dialog.helper.RechargeGears

/** Recharge page: lists the recharge gears; tapping one prepares its order. */
class RechargeNewActivity : BaseMvpActivity<RechargeSortContract.View, RechargeSortContract.Presenter>(), RechargeSortContract.View {
    /**
     * Kept so the list reply, which comes after start, reaches the helper that built the request.
     */
    private var gears: RechargeGears? = null

    override fun createPresenter(): RechargeSortContract.Presenter = RechargeSortPresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_recharge_new

    override fun start() {
        mTitleProxy.setTitle(this, R.string.recharge)
        // The helper calls this lambda on a tap; if mPresenter is null then, the tap does nothing.
        val gears = RechargeGears(findViewById<ListView>(R.id.rechargeList)) { request, gear -> mPresenter?.prepareIAP(request, gear) }
        this.gears = gears
        mPresenter?.getRechargeSortList(RechargeSortRequest(gears.rechargeType))
    }

    override fun getRechargeSortListSucc(rechargeType: String, rechareInfoList: List<RechargeSortInfo>) {
        gears?.show(rechargeType, rechareInfoList)
    }

    /** The order is prepared; store payment is not part of this build, so it stays unpaid. */
    override fun prepareIAPSucc(result: RechargeOrderBean, item: RechargeSortInfo) = showMsg(getString(R.string.payment_unpaid))
}
