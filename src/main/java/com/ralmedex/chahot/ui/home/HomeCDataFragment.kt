/*
 * Shows a two-column grid of HomeData items for the category passed in the "homeId" argument,
 * loading them page by page through HomeDataPresenter. The page counter is shared state:
 * refreshLoadMore sets it before each request, and the success and error callbacks read it to
 * decide whether to replace or append the list, or to step back. Every outcome posts
 * HomeCDataLoadDoneEvent so a listener can stop its refresh or load-more indicator. Tapping an
 * item opens the profile or the login screen. Tapping the item's topCall view asks the presenter
 * for a call, and a successful call starts a video chat.
 */
package com.ralmedex.chahot.ui.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralmedex.chahot.R
import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.base.BaseMvpFragment
import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.HomeData
import com.ralmedex.chahot.bean.VideoChatBean
import com.ralmedex.chahot.event.HomeCDataLoadDoneEvent
import com.ralmedex.chahot.ext.callResultDealWith
import com.ralmedex.chahot.ext.needLogin
import com.ralmedex.chahot.ext.startProfile
import com.ralmedex.chahot.ext.startVideo
import com.ralmedex.chahot.mvp.contract.HomeDataContract
import com.ralmedex.chahot.mvp.presenter.HomeDataPresenter
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.HomeDataRequest
import com.ralmedex.chahot.ui.activity.LoginHomeActivity
import com.ralmedex.chahot.ui.adapter.HomeCDataAdapter
import com.ralmedex.chahot.util.CollectionUtils
import com.ralmedex.chahot.util.TrackEventUtil
import com.ralmedex.chahot.util.WaitingDialogUtil
import com.ralmedex.chahot.view.GridSpacingDecoration
import com.lmy.baselibs.utils.ScreenUtil
import kotlinx.android.synthetic.main.fragment_home_data.*
import org.greenrobot.eventbus.EventBus

class HomeCDataFragment : BaseMvpFragment<HomeDataContract.View, HomeDataContract.Presenter>(), HomeDataContract.View {
     companion object  {
     }



    /**
     * The waiting dialog needs a context, so it is shown only while the fragment is attached.
     * hideLoading dismisses it without one.
     */
    override fun showLoading() {
        super.showLoading()
        context?.let { WaitingDialogUtil.showWaitingDialog(it) }
    }

    override fun hideLoading() {
        super.hideLoading()
        WaitingDialogUtil.dismissDialog()
    }

    /**
     * Set from the "homeId" argument in initView. It is "" when the key is absent.
     */
    var id: String? = ""
    private var adapter: HomeCDataAdapter? = null
    /**
     * One-based page number of the outstanding request. For example, refresh sets it to 1 and two
     * load-mores make it 3. If page 3 fails, it drops back to 2.
     */
    private var page = 1

    /**
     * Used by both the layout manager and the spacing decoration, so the columns and the gaps stay
     * in step.
     */
    var spanCount = 2;



    override fun createPresenter(): HomeDataContract.Presenter {
        return HomeDataPresenter()
    }

    /**
     * A null or empty list leaves the adapter untouched, but the done event is still posted.
     */
    override fun getHomeDataSuccess(list: ArrayList<HomeData>?) {
        if (CollectionUtils.isNotEmpty<HomeData>(list)) {
            // The first page replaces the list, later pages are appended
            if (page == 1) {
                adapter?.setNewData(list)
            } else {
                adapter?.addData(list!!)
            }
        }
        EventBus.getDefault().post(HomeCDataLoadDoneEvent())
    }

    override fun getHomeDataError() {
        // The failed page is asked for again on the next load-more.
        if (page > 1) page--
        EventBus.getDefault().post(HomeCDataLoadDoneEvent())
    }

    /**
     * The server supplies the channel, token, head icon, nickname and price. The tapped item
     * supplies the peer uuid.
     */
    override fun callSuccess(bean: CallBean, item: HomeData) {
        val videoBean = VideoChatBean(bean.channel, bean.token, bean.headIcon, bean.nickName, item.uuid, 0, bean.price)
        App.instance().setCallSource("首页1")
        context?.startVideo(videoBean, false, false, false, false, "首页拨打")
    }

    /**
     * All failure codes are handled by the shared callResultDealWith extension.
     */
    override fun callError(code: Int, isRecharged: Boolean?, videoSceneCode: String?, avator: String?) {
        callResultDealWith(code, isRecharged, videoSceneCode, avator)
    }

    override fun initView(view: View) {
        super.initView(view)
        id = arguments?.getString("homeId", "")
        context?.let {
            homeDataRecycler.layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
            homeDataRecycler.addItemDecoration(GridSpacingDecoration(context, ScreenUtil.dp2px(context!!, 9f),spanCount, R.color.transparent, false, 0))
        }

        // Requests the current page, which is 1 unless refreshLoadMore has changed it.
        getDataList()
    }

    override fun initData() {
        super.initData()
        val list = arrayListOf<HomeData>()
        page = 1
        // The adapter starts empty and is filled only by getHomeDataSuccess.
        adapter = HomeCDataAdapter(list)
        adapter?.openLoadAnimation(2)

       homeDataRecycler.adapter = adapter
         adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
             override fun onItemClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Guests are sent to login instead of to the profile.
                if (needLogin(this@HomeCDataFragment)) {
                    startActivity(context, LoginHomeActivity::class.java)
                } else {
                    TrackEventUtil.onTrack("Profile_查看Profile", "来源", "首页2")
                    startProfile(context, adapter?.data?.get(position)?.uuid!!)

                }
            }
        })

        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The HomeData item is handed to the presenter so that callSuccess receives it
                // back.
                val data = baseAdapter.getItem(position) as HomeData?
                when (view.id) {
                    R.id.topCall -> {
                        data?.let {
                            val request = CallRequest(it.uuid, "CALL")
                            mPresenter?.call(request, it)
                        }
                    }
                }
            }
        })


    }


    /**
     * Reads id and page at call time, so callers must set page first.
     */
    private fun getDataList() {
        val request = HomeDataRequest(id!!, page)
        mPresenter?.getHomeData(request)
    }

    /**
     * A refresh resets to page 1. A load-more increments before requesting, so from page 2 it asks
     * for page 3.
     */
    fun refreshLoadMore(refresh: Boolean) {
        if (refresh) {
            page = 1
            getDataList()
        } else {
            page++
            getDataList()
            TrackEventUtil.onTrack("首页_加载次数", "加载次数", App.instance().getLoadCount())
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_home_data
    }

    /**
     * Left empty because the first request is made in initView.
     */
    override fun lazyLoad() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
