/*
 * Shows a two-column grid of HomeData items that HomeDataPresenter loads page by page, with
 * pull-to-refresh and load-more both driving one page counter. initView reads the "homeId"
 * argument, sets up the grid and sends a request, and initData creates the adapter and its
 * listeners. Each request carries the current id and page, and the presenter answers through
 * getHomeDataSuccess or getHomeDataError, which both stop the refresh indicators. Tapping an item
 * opens login or that item's profile.
 */
package com.ralmedex.chahot.ui.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpFragment
import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.HomeData
import com.ralmedex.chahot.ext.callResultDealWith
import com.ralmedex.chahot.ext.needLogin
import com.ralmedex.chahot.ext.startProfile
import com.ralmedex.chahot.mvp.contract.HomeDataContract
import com.ralmedex.chahot.mvp.presenter.HomeDataPresenter
import com.ralmedex.chahot.request.HomeDataRequest
import com.ralmedex.chahot.ui.activity.LoginHomeActivity
import com.ralmedex.chahot.ui.adapter.HomeDataAdapter
import com.ralmedex.chahot.util.CollectionUtils
import com.ralmedex.chahot.util.TrackEventUtil
import com.ralmedex.chahot.util.WaitingDialogUtil
import com.ralmedex.chahot.view.GridSpacingDecoration
import com.lmy.baselibs.utils.ScreenUtil
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_home_b_data.*

class HomeDataFragment : BaseMvpFragment<HomeDataContract.View, HomeDataContract.Presenter>() , HomeDataContract.View {

    companion object

    private var adapter: HomeDataAdapter? = null

    // Used for both the GridLayoutManager and the spacing decoration, so it must be set before
    // initView runs for the two to match.
    var spanCount = 2

    // One-based; refresh and initData set it back to 1, and load-more raises it before the request
    // goes out.
    private var page = 1
    var id:String? = ""

    override fun showLoading() {
        super.showLoading()
        // The waiting dialog needs a context, so it appears only while the fragment is attached.
        context?.let { WaitingDialogUtil.showWaitingDialog(it) }
    }

    override fun hideLoading() {
        super.hideLoading()
        WaitingDialogUtil.dismissDialog()
    }

    override fun createPresenter():HomeDataContract.Presenter{
        return HomeDataPresenter()
    }

    override fun getHomeDataSuccess(list: java.util.ArrayList<HomeData>?) {
        // A null or empty result leaves the adapter untouched, and a later page is rolled back
        // here or on error, so the next load-more asks for the same page again.
        if (CollectionUtils.isNotEmpty(list)){
            // first page replaces the data, later pages are appended
            if (page ==1){
                adapter?.setNewData(list)
            }else adapter?.addData(list!!)
        } else if (page > 1) page -= 1
        // The same callback serves refresh and load-more, so both indicators are stopped and
        // whichever is running ends.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun getHomeDataError() {
        if (page > 1) page -= 1
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun callError(code: Int, isRecharged: Boolean?, videoSceneCode: String?, avator: String?) {
        callResultDealWith(code, isRecharged, videoSceneCode, avator)
    }

    override fun initView(view: View) {
        super.initView(view)
        // The value is an empty string when the key is absent, but null when the fragment has no
        // arguments bundle.
        id = arguments?.getString("homeId", "")
        sView.setBackgroundColor(ScreenUtil.getBackgroundColor())
        context?.let {
            homeDataRecycler.layoutManager = GridLayoutManager(context,spanCount,GridLayoutManager.VERTICAL, false)
            // Spacing is 8dp converted to pixels for this screen and applied between the spanCount
            // columns.
            homeDataRecycler.addItemDecoration(GridSpacingDecoration(context,ScreenUtil.dp2px(context!!,8f),spanCount,R.color.transparent,false,0))
        }
        getDataList()

    }

    override fun initData() {
        super.initData()
        val list = arrayListOf<HomeData>()
        page = 1
        adapter = HomeDataAdapter(list)
        adapter?.openLoadAnimation(2)
        homeDataRecycler.adapter = adapter

        // Resetting to page 1 makes the next success replace the list instead of appending to it.
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            page = 1
            getDataList()
        })
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            // If page 3 comes back empty or fails, the callbacks lower page to 2, so the next
            // load-more asks for 3 again.
            page += 1
            getDataList()
            TrackEventUtil.onTrack("首页_加载次数", "加载次数", "")
        })
        adapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Users who must log in are sent to LoginHomeActivity instead of a profile.
                if (needLogin(this@HomeDataFragment)){
                    startActivity(context,LoginHomeActivity::class.java)
                }else{
                    TrackEventUtil.onTrack("Profile_查看Profile", "来源", "首页2")
                    // The clicked position indexes the adapter's data directly, and that item's
                    // uuid must be non-null.
                    startProfile(context,adapter?.data!![position].uuid!!)
                }
            }
        })
    }

    private fun getDataList(){
        // The id!! throws when id is null, for example when no arguments bundle was supplied.
        val request = HomeDataRequest(id!!,page)
        mPresenter?.getHomeData(request)
    }

    override fun callSuccess(bean: CallBean, item: HomeData) {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_home_b_data
    }

    override fun lazyLoad() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
