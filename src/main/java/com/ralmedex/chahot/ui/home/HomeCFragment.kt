/*
 * Runs a home screen with two layouts that the header buttons swap: a vertical, page-at-a-time
 * feed of user videos, and a panel with up to three recommended users above a tabbed pager of
 * HomeCDataFragment lists. lazyLoad asks the presenter for a feed page, the tab menu and the
 * recommended users, and each answer comes back through its own callback, which fills the adapter,
 * builds the tabs or binds the three slots. One VideoView serves the whole feed: autoPlayVideo
 * moves it into the page in view. The fields currentPosition, page and selectPos carry the playing
 * page, the paging cursor and the chosen tab between listeners and callbacks. Calls, profiles and
 * chats first pass a login check, and the top refresh spinner stops on HomeCDataLoadDoneEvent.
 */
package com.ralmedex.chahot.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dueeeke.videoplayer.player.VideoView
import com.facebook.drawee.view.SimpleDraweeView
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.ralmedex.chahot.R
import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.base.BaseMvpFragment
import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.HomeCTopData
import com.ralmedex.chahot.bean.HomeData
import com.ralmedex.chahot.bean.HomeMenuData
import com.ralmedex.chahot.bean.VideoChatBean
import com.ralmedex.chahot.event.HomeCDataLoadDoneEvent
import com.ralmedex.chahot.event.HomeSwitchEvent
import com.ralmedex.chahot.ext.callResultDealWith
import com.ralmedex.chahot.ext.joinCutSourcePath
import com.ralmedex.chahot.ext.jointSourcePath
import com.ralmedex.chahot.ext.needLogin
import com.ralmedex.chahot.ext.startProfile
import com.ralmedex.chahot.ext.startVideo
import com.ralmedex.chahot.mvp.contract.HomeCDataContract
import com.ralmedex.chahot.mvp.presenter.HomeCDataPresenter
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.HomeCDataRequest
import com.ralmedex.chahot.ui.activity.CallHistoryActivity
import com.ralmedex.chahot.ui.activity.ChatActivity
import com.ralmedex.chahot.ui.activity.LoginHomeActivity
import com.ralmedex.chahot.ui.adapter.HomeCAdapter
import com.ralmedex.chahot.ui.adapter.HomeTopAdapter
import com.ralmedex.chahot.uikit.modules.chat.ChatInfo
import com.ralmedex.chahot.util.CollectionUtils
import com.ralmedex.chahot.util.TrackEventUtil
import com.ralmedex.chahot.util.ViewUtils
import com.ralmedex.chahot.util.WaitingDialogUtil
import com.ralmedex.chahot.view.controller.PlayerViewHelper
import com.ralmedex.chahot.view.controller.TikTokController
import com.ralmedex.chahot.view.controller.TikTokView
import com.ralmedex.chahot.view.render.RenderFactoryProvider
import com.ralmedex.chahot.view.videoplayer.OnViewPagerListener
import com.ralmedex.chahot.view.videoplayer.ViewPagerLayoutManager
import com.lmy.baselibs.log.LogUtil
import com.lmy.baselibs.utils.ScreenUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.imsdk.TIMConversationType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the MVP view for HomeCDataContract, so the presenter answers through the override
 * callbacks below. It is also the single click listener for the header buttons, which onClick
 * dispatches by view id.
 */
class HomeCFragment : BaseMvpFragment<HomeCDataContract.View, HomeCDataContract.Presenter>(), View.OnClickListener,
    HomeCDataContract.View {

    /**
     * Adapter of the video feed. It is built in initData, so every use goes through ?. and does
     * nothing before that.
     */
    private var adapter: HomeCAdapter? = null

    /**
     * Lays the feed out one full page at a time and reports page init, selection and release to
     * the listener set in initData.
     */
    private var viewPagerLayoutManager: ViewPagerLayoutManager? = null

    /**
     * The one player for all feed pages. autoPlayVideo releases it and re-parents it into the page
     * in view, so at most one feed video plays at once.
     */
    private var videoView: VideoView? = null

    /**
     * Controller attached to videoView. Each autoPlayVideo call adds the visible page's TikTokView
     * to it as a control component.
     */
    private var controller: TikTokController? = null

    /**
     * Receives the recommended list in getTopDataSucc. getTopDataError reads its data to tell
     * whether an earlier load already filled the strip.
     */
    private var topAdapter: HomeTopAdapter? = HomeTopAdapter(arrayListOf())

    /**
     * Status bar height in pixels. initView uses it as the top padding of both header containers.
     */
    private var statusBarHeight = 0

    /**
     * Last value passed to onHiddenChanged. setHiddenState pauses the feed video while it is true.
     */
    private var hidden = false

    /**
     * Feed page that currently owns the player. It is -1 until onInitComplete sets it to 0. It
     * lets onPageSelected ignore a repeat of the same page and lets onPageRelease release only for
     * the playing page.
     */
    private var currentPosition = -1

    /**
     * Page number sent in HomeCDataRequest. Refresh resets it to 1, load-more raises it before the
     * request, and the error path undoes that raise. Example: at page 2, load-more asks for 3; if
     * that fails, it drops back to 2 so the next pull asks for 3 again.
     */
    private var page = 1

    /**
     * One child fragment per menu entry, in menu order. Its index matches the pager position and
     * selectPos, and the top refresh handlers cast its entries to HomeCDataFragment.
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * -1 means no tab yet. getMenuSuccess sets it to 0 once tabs exist, and the pager and tab
     * listeners update it.
     */
    private var selectPos = -1//当前Home tab位置
    fun setSelectPos(pos: Int) {
        selectPos = pos
    }

    fun getSelectPos() = selectPos

    /**
     * The waiting dialog is shown only while a context is attached. hideLoading dismisses it
     * without needing one.
     */
    override fun showLoading() {
        super.showLoading()
        context?.let {
            WaitingDialogUtil.showWaitingDialog(it)
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        WaitingDialogUtil.dismissDialog()
    }

    override fun createPresenter(): HomeCDataContract.Presenter {
        return HomeCDataPresenter()
    }

    /**
     * Fires three independent requests; the feed uses the current page value, which starts at 1.
     */
    override fun lazyLoad() {
        getDataList()
        mPresenter?.getHomeMenu()
        mPresenter?.getTopData()
    }

    /**
     * Pads both header containers down by the status bar height, with 10 px at the bottom, so
     * their content starts below the status bar.
     */
    override fun initView(view: View) {
        super.initView(view)
        context?.let {
            statusBarHeight = com.qmuiteam.qmui.util.QMUIStatusBarHelper.getStatusbarHeight(it)
            requireView().findViewById<RelativeLayout>(R.id.layoutCStatusBar).setPadding(0, statusBarHeight, 0, 10)
            requireView().findViewById<LinearLayout>(R.id.containerSwitch).setPadding(0, statusBarHeight, 0, 10)
        }
    }

    override fun initData() {
        super.initData()

        // The player and controller are created only when a context is available. Looping makes a
        // feed video restart when it ends instead of stopping on its last frame.
        context?.let {
            videoView = VideoView(it)
            videoView?.setRenderViewFactory(RenderFactoryProvider.create())
            videoView?.setLooping(true)

            controller = TikTokController(it)
            videoView?.setVideoController(controller)
        }

        // The feed starts empty; getHomeCDataSuccess fills it.
        val dataList = arrayListOf<HomeData>()

        viewPagerLayoutManager = ViewPagerLayoutManager(context, RecyclerView.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rclv_home_c).layoutManager = viewPagerLayoutManager
        adapter = HomeCAdapter(dataList)
        requireView().findViewById<RecyclerView>(R.id.rclv_home_c).adapter = adapter
        // Pull-to-refresh resets to page 1, so a successful answer replaces the list (setNewData)
        // instead of appending.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener(OnRefreshListener {
            page = 1
            getDataList()
        })
        // Load-more raises the page before requesting. getHomeCDataSuccess then appends, and
        // getHomeCDataError lowers the page again.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnLoadMoreListener(OnLoadMoreListener {
            page++
            getDataList()
        })
        viewPagerLayoutManager?.setOnViewPagerListener(object : OnViewPagerListener {
            // Called once the first page is laid out. It marks page 0 as current and starts its
            // video.
            override fun onInitComplete() {
                currentPosition = 0
                autoPlayVideo(currentPosition)
            }

            // A page leaving the screen stops the player only if that page owns it. Releasing for
            // some other page would cut off the video in view.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                if (currentPosition == position) releaseAllVideo()
            }

            // Re-selecting the current page is ignored, so its video is not restarted. For a new
            // page, playback starts before currentPosition is updated.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                if (currentPosition == position) {
                    return
                }
                TrackEventUtil.onTrack("首页1_翻屏滑动", "翻屏次数", "1")
                autoPlayVideo(position)
                currentPosition = position
            }
        })
        // Every action on a feed item first goes through judgeLogin, which opens the login screen
        // and returns false for a user who must log in.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item: HomeData = adapter.getItem(position) as HomeData
            when (view.id) {
                R.id.iv_video_state -> {
                    if (judgeLogin()) {
                        // Asks the presenter to place a "CALL" to this user. The avatar travels
                        // with the request so callError can hand it to callResultDealWith.
                        val request = CallRequest(item.uuid, "CALL")
                        mPresenter?.call(request, item.baseInfo.showHead)
                    }
                }
                R.id.sdv_avator -> {
                    //个人信息
                    if (judgeLogin()) {
                        TrackEventUtil.onTrack("Profile_查看Profile", "来源", "首页1")
                        startProfile(context, item.uuid!!)
                    }

                }
                R.id.tv_name -> {
                    //个人信息
                    if (judgeLogin()) {
                        TrackEventUtil.onTrack("Profile_查看Profile", "来源", "首页1")
                        startProfile(context, item.uuid!!)
                    }
                }
                R.id.iv_msg -> {
                    //点击聊天按钮
                    if (judgeLogin()) {
                        // Opens a one-to-one (C2C) conversation keyed by the user's uuid. The
                        // avatar extra is added only when showHead is non-empty, and an empty name
                        // passes through as is.
                        val info = ChatInfo()
                        info.type = TIMConversationType.C2C
                        info.id = item.uuid
                        info.chatName = item.baseInfo?.name
                        val intent = Intent(activity, ChatActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("chatInfo", info)
                        if (!TextUtils.isEmpty(item.baseInfo?.showHead ?: "")) {
                            bundle.putString("chatAvator", item.baseInfo?.showHead)
                        }
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
        }
        // Routes the two call-history buttons, both layout switches and the three recommended
        // slots (call button and avatar each) to onClick.
        ViewUtils.setOnClickListeners(
            this,
            requireView().findViewById<ImageView>(R.id.callRecordDetail),
            requireView().findViewById<ImageView>(R.id.callCRecordDetail),
            requireView().findViewById<ImageView>(R.id.homeCSwitch),
            requireView().findViewById<ImageView>(R.id.callSceenSwitch),
            requireView().findViewById<ImageView>(R.id.topCallOne),
            requireView().findViewById<ImageView>(R.id.topCallTwo),
            requireView().findViewById<ImageView>(R.id.topCallThree),
            requireView().findViewById<SimpleDraweeView>(R.id.topSourceOne),
            requireView().findViewById<SimpleDraweeView>(R.id.topSourceTwo),
            requireView().findViewById<SimpleDraweeView>(R.id.topSourceThree)
        )
        // Refreshes the recommended users and asks the selected tab's fragment to refresh. When no
        // valid tab is selected, the spinner is stopped at once; otherwise it keeps running until
        // HomeCDataLoadDoneEvent arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.topRefreshLayout)!!.setOnRefreshListener(OnRefreshListener {
            mPresenter?.getTopData()//刷新topData
            if (getSelectPos() != -1 && fragments.size > getSelectPos()) {
                (fragments[getSelectPos()] as HomeCDataFragment).refreshLoadMore(true)
                LogUtil.d(this@HomeCFragment, "selectPos-->refreshLoadMoreRefresh-->" + getSelectPos())
            } else {
                finishTopLoading()
            }
        })
        // Load-more on the top layout goes only to the selected tab, passing false instead of
        // true. With no valid tab, the spinner stops at once so it never hangs.
        requireView().findViewById<SmartRefreshLayout>(R.id.topRefreshLayout)!!.setOnLoadMoreListener(OnLoadMoreListener {
            LogUtil.d(this@HomeCFragment, "selectPos-->refreshMore-->" + getSelectPos())
            if (getSelectPos() != -1 && fragments.size > getSelectPos()) {
                (fragments[getSelectPos()] as HomeCDataFragment).refreshLoadMore(false)
                LogUtil.d(this@HomeCFragment, "selectPos-->refreshLoadMore-->" + getSelectPos())
            } else {
                finishTopLoading()
            }
        })
    }

    /**
     * Delivered on the main thread because it touches views. useEventBus returning true is what
     * makes this fragment a subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeCDataLoadDoneEvent) {
        finishTopLoading()
    }

    /**
     * Stops both the refresh and the load-more animation, because the event does not say which one
     * started the load.
     */
    fun finishTopLoading() {
        requireView().findViewById<SmartRefreshLayout>(R.id.topRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.topRefreshLayout).finishLoadMore()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_home_c
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both history buttons, one in each layout, open the same screen.
            R.id.callRecordDetail,
            R.id.callCRecordDetail -> {
                //通话详情
                startActivity(context, CallHistoryActivity::class.java)
            }
            // Shows the recommended panel and hides the feed, then tells other subscribers through
            // HomeSwitchEvent(true). The feed video is paused, not released, while the panel is
            // shown.
            R.id.homeCSwitch -> {
                TrackEventUtil.onTrack("首页_切换", "首页1切换", "")
                requireView().findViewById<LinearLayout>(R.id.containerSwitch).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.containerNormal).visibility = View.GONE
                EventBus.getDefault().post(HomeSwitchEvent(true))
                videoView?.pause()
            }
            // Shows the feed again. autoPlayVideo restarts the current page from the beginning,
            // and setHiddenState then pauses it if the fragment is hidden.
            R.id.callSceenSwitch -> {
                //切换到首页C
                TrackEventUtil.onTrack("首页_切换", "首页2切换", "")
                requireView().findViewById<LinearLayout>(R.id.containerSwitch).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.containerNormal).visibility = View.VISIBLE
                autoPlayVideo(currentPosition)
                EventBus.getDefault().post(HomeSwitchEvent(false))
                setHiddenState()
            }
            // Each call button uses the avatar in its own slot, because setVideoState stores that
            // slot's HomeCTopData as the avatar's tag.
            R.id.topCallOne -> {
                topCall(requireView().findViewById<SimpleDraweeView>(R.id.topSourceOne))
            }
            R.id.topCallTwo -> {
                topCall(requireView().findViewById<SimpleDraweeView>(R.id.topSourceTwo))
            }
            R.id.topCallThree -> {
                topCall(requireView().findViewById<SimpleDraweeView>(R.id.topSourceThree))
            }
            R.id.topSourceOne -> {
                topIntoProfile(requireView().findViewById<SimpleDraweeView>(R.id.topSourceOne))
            }
            R.id.topSourceTwo -> {
                topIntoProfile(requireView().findViewById<SimpleDraweeView>(R.id.topSourceTwo))
            }
            R.id.topSourceThree -> {
                topIntoProfile(requireView().findViewById<SimpleDraweeView>(R.id.topSourceThree))
            }
        }
    }

    /**
     * A slot that setTopData never bound has no tag, so a click there does nothing. Otherwise the
     * call follows the same login check and presenter path as a feed call.
     */
    fun topCall(avatorSource: SimpleDraweeView) {
        if (avatorSource.tag == null) return
        val item: HomeCTopData? = avatorSource.tag as HomeCTopData?
        item?.let {
            if (judgeLogin()) {
                val request = CallRequest(it.uuid, "CALL")
                mPresenter?.call(request, it.headIcon)
            }
        }
    }

    /**
     * Performs the same login check as judgeLogin, written out inline. The uuid is required
     * non-null here.
     */
    fun topIntoProfile(avatorSource: SimpleDraweeView) {
        if (avatorSource.tag == null) return
        val item: HomeCTopData? = avatorSource.tag as HomeCTopData?
        item?.let {
            if (needLogin(this)) {
                startActivity(Intent(context, LoginHomeActivity::class.java))
            } else {
                TrackEventUtil.onTrack("Profile_查看Profile", "来源", "首页2")
                startProfile(context, it.uuid!!)
            }
        }
    }

    /**
     * 拨打判断是否登录
     */
    fun judgeLogin(): Boolean {
        // Has a side effect: when login is needed, it starts the login screen before returning
        // false, so callers only test the result.
        return if (needLogin(this)) {
            //去登录
            startActivity(Intent(context, LoginHomeActivity::class.java))
            false
        } else {
            true
        }
    }

    /**
     * Sends the page already set by the caller, so page must be changed before this is called.
     */
    private fun getDataList() {
        val request = HomeCDataRequest(page)
        mPresenter?.getHomeCData(request)
    }

    /**
     * The uuid is used only for the tracking event. Deciding what to show for the failure code,
     * including the recharge and scene values, is left to callResultDealWith.
     */
    override fun callError(code: Int, uuid: String?, isRecharged: Boolean?, videoSceneCode: String?, avator: String?) {
        TrackEventUtil.onTrack(
            "视频_主叫_拨打失败",
            "被叫方userId", uuid,
            "失败原因", code
        )
        callResultDealWith(code, isRecharged, videoSceneCode, avator)

    }

    /**
     * Builds the chat data from the server's channel and token, with callId as the remote id. The
     * call source is stored in App before the video screen starts.
     */
    override fun callSuccess(bean: CallBean, callId: String) {
        val callBean = VideoChatBean(bean.channel, bean.token, bean.headIcon, bean.nickName, callId, 0, bean.price)
        TrackEventUtil.onTrack(
            "视频_主叫_点击拨打", "被叫方userId", callId,
            "来源", "首页1", "价格", bean.price, "是否免费", bean.isSpecial.toString()
        )
        App.instance().setCallSource("首页1")
        context?.let {
            it.startVideo(callBean, false, false,false,false, "首页拨打")
        }
    }

    /**
     * Page 1 replaces the feed and later pages append. Example: a refresh returning 10 items shows
     * 10; a page-2 load-more returning 10 more gives 20.
     */
    override fun getHomeCDataSuccess(list: ArrayList<HomeData>?) {
        list?.let {
            if (CollectionUtils.isNotEmpty(it)) {
                if (page == 1) {
                    adapter?.setNewData(it)
                } else {
                    adapter?.addData(it)
                }
            }
        }
        // The refresh layout is wound down here as on the error path, which alone rolls back the
        // page. A null or empty list leaves the adapter's data untouched.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        // Both finishes run, whichever gesture started the request.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
    }

    /**
     * Undoes the increment made by load-more. A failed first page stays at 1, and the existing
     * list is kept.
     */
    override fun getHomeCDataError() {
        if (page > 1) page--
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
    }

    /**
     * Called when the playing page leaves the screen.
     */
    fun releaseAllVideo() {
        videoView?.release()
    }

    /**
     * Treats child 0 of the RecyclerView as the view of the page at position. It returns early
     * when there is no child yet, such as an empty feed. The player is released and detached
     * before addView, because Android's addView throws for a view that still has a parent. An item
     * without a video source ends with the player stopped and not shown.
     */
    fun autoPlayVideo(position: Int) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rclv_home_c)
        if (recyclerView == null || recyclerView.getChildAt(0) == null) return
        val itemData = adapter?.getItem(position) as HomeData
        videoView?.release()
        PlayerViewHelper.detach(videoView)
        if (!TextUtils.isEmpty(itemData.baseInfo?.showVideoSource)) {
            videoView?.setUrl(jointSourcePath(itemData.baseInfo?.showVideoSource))
            controller?.addControlComponent(recyclerView.getChildAt(0).findViewById<TikTokView>(R.id.tiktok_view), true)
            // Index 0 puts the player first among the container's children, so the page's other
            // children draw on top of it.
            recyclerView.getChildAt(0).findViewById<FrameLayout>(R.id.container).addView(videoView, 0)
            videoView?.start()
        }
    }

    /**
     * Pausing here keeps the position. onResume does not simply resume, because the feed may be
     * covered by the panel.
     */
    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        setHiddenState()
    }

    /**
     * Frees the player when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
    }

    /**
     * Stores the state before setHiddenState reads it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        setHiddenState()
    }

    /**
     * Resumes only when the feed layout is shown (containerSwitch GONE) and the fragment is not
     * hidden. In every other state, the player is paused.
     */
    fun setHiddenState() {
        if (requireView().findViewById<LinearLayout>(R.id.containerSwitch).visibility == View.GONE) {
            if (hidden) {
                videoView?.pause()
            } else {
                videoView?.resume()
            }
        } else {
            videoView?.pause()
        }
    }

    /**
     * Returning true opts this fragment into EventBus delivery, which onMessageEvent depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Builds one HomeCDataFragment per menu entry, passing its id as "homeId". The names array is
     * filled in the same loop, so title i belongs to fragment i.
     */
    override fun getMenuSuccess(list: List<HomeMenuData>) {
        var names = arrayOfNulls<String>(list.size)
        for (i in list.indices) {
            fragments.add(HomeCDataFragment().apply {
                this.arguments = Bundle().apply {
                    this.putString("homeId", list[i].id)
                }
            })
            names[i] = list[i].name
        }
        context?.let {
            requireView().findViewById<SlidingTabLayout>(R.id.homeCDataTab).tabWidth =
                ScreenUtil.dp2px(it, requireView().findViewById<SlidingTabLayout>(R.id.homeCDataTab).width / 3f).toFloat()
        }
        val homeCDataPager = requireView().findViewById<ViewPager>(R.id.homeCDataPager)
        // The pager uses the child fragment manager, so tab fragments live under this fragment.
        // The count comes from names, which has the same size as this call's fragments.
        homeCDataPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return names.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return names[position]
            }
        }
        // A page change records the selected tab so the top refresh layout targets it. The tab
        // name is also stored in App.
        requireView().findViewById<ViewPager>(R.id.homeCDataPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                TrackEventUtil.onTrack("首页_栏目点击", "栏目名称", names[position])
                //tab点击事件回调
                setSelectPos(position)
                LogUtil.d(this, "selectPos-->onPageSelected-->" + position)
                App.instance().setHomeTabName(names[position].toString())
            }
        })
        // The pager opens on page 0, so selectPos is set to match. Without this, the top refresh
        // would see -1 until the user changes tabs.
        if (fragments.size > 0) {
            selectPos = 0
        }
        // Binds the tab strip to the pager, taking the titles from getPageTitle.
        requireView().findViewById<SlidingTabLayout>(R.id.homeCDataTab).setViewPager(homeCDataPager)
        requireView().findViewById<SlidingTabLayout>(R.id.homeCDataTab).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                TrackEventUtil.onTrack("首页_栏目点击", "栏目名称", names[position])
                setSelectPos(position)
                LogUtil.d(this, "selectPos-->onTabSelect-->" + position)
            }

            // Reselecting a tab sets selectPos again and logs the click, just like a first
            // selection.
            override fun onTabReselect(position: Int) {
                //tab点击事件回调
                setSelectPos(position)
                LogUtil.d(this, "selectPos-->onTabReselect-->" + position)
                TrackEventUtil.onTrack("首页_栏目点击", "栏目名称", names[position])
            }
        })
    }

    /**
     * A non-empty list shows the strip and binds up to three slots. A null or empty list hides it.
     */
    override fun getTopDataSucc(list: List<HomeCTopData>?) {
        if (CollectionUtils.isNotEmpty(list)) {
            topAdapter?.setNewData(list)
            requireView().findViewById<View>(R.id.topRecommend)?.visibility = View.VISIBLE
            setTopData(list!!)
        } else {
            requireView().findViewById<View>(R.id.topRecommend)?.visibility = View.GONE
        }
    }

    /**
     * Each slot is bound only if the list reaches it. With 2 items, slots One and Two are bound,
     * while slot Three keeps whatever view content and tag it had before; items past the third are
     * not shown.
     */
    fun setTopData(list: List<HomeCTopData>) {
        if (list.size >= 3) {
            setVideoState(
                list[2],
                requireView().findViewById<ImageView>(R.id.ivOnlineStateThree),
                requireView().findViewById<TextView>(R.id.tvOnlineStateThree),
                requireView().findViewById<ImageView>(R.id.topCallThree),
                requireView().findViewById<SimpleDraweeView>(R.id.topSourceThree),
                requireView().findViewById<TextView>(R.id.topNameThree),
                requireView().findViewById<SimpleDraweeView>(R.id.topCountryThree)
            )
        }
        if (list.size >= 2) {
            setVideoState(
                list[1],
                requireView().findViewById<ImageView>(R.id.ivOnlineStateTwo),
                requireView().findViewById<TextView>(R.id.tvOnlineStateTwo),
                requireView().findViewById<ImageView>(R.id.topCallTwo),
                requireView().findViewById<SimpleDraweeView>(R.id.topSourceTwo),
                requireView().findViewById<TextView>(R.id.topNameTwo),
                requireView().findViewById<SimpleDraweeView>(R.id.topCountryTwo)
            )
        }
        if (list.size >= 1) {
            setVideoState(
                list[0],
                requireView().findViewById<ImageView>(R.id.ivOnlineStateOne),
                requireView().findViewById<TextView>(R.id.tvOnlineStateOne),
                requireView().findViewById<ImageView>(R.id.topCallOne),
                requireView().findViewById<SimpleDraweeView>(R.id.topSourceOne),
                requireView().findViewById<TextView>(R.id.topNameOne),
                requireView().findViewById<SimpleDraweeView>(R.id.topCountryOne)
            )
        }
    }

    /**
     * The tag set first is what topCall and topIntoProfile read back. Status 0 and 2 look the same
     * and hide the call button; 1 shows it. Any other status leaves the state views as they were.
     */
    fun setVideoState(
        item: HomeCTopData,
        ivOnlineState: ImageView,
        tvOnlineState: TextView,
        topCall: ImageView,
        sourceAvator: SimpleDraweeView,
        name: TextView,
        countryIcon: SimpleDraweeView
    ) {
        sourceAvator.tag = item
        sourceAvator.setImageURI(this@HomeCFragment.joinCutSourcePath(item.headIcon, 300))
        name.text = item.userName
        // The flag is shown only when an icon path exists, so a user without one leaves no empty
        // image.
        if (!TextUtils.isEmpty(item.countryIcon)) {
            countryIcon.setImageURI(joinCutSourcePath(item.countryIcon, 100))
            countryIcon.visibility = View.VISIBLE
        } else {
            countryIcon.visibility = View.GONE
        }
        when (item.status) {
            0 -> {//忙线中
                ivOnlineState.setImageResource(R.drawable.icon_status_busy_bg)
                ivOnlineState.visibility = View.VISIBLE
                tvOnlineState.setText(R.string.profile_state)
                topCall.visibility = View.GONE
            }
            1 -> {//空闲中
                ivOnlineState.setImageResource(R.drawable.icon_status_free_bg)
                ivOnlineState.visibility = View.VISIBLE
                tvOnlineState.setText(R.string.active)
                topCall.visibility = View.VISIBLE
            }
            2 -> {//繁忙中
                ivOnlineState.setImageResource(R.drawable.icon_status_busy_bg)
                ivOnlineState.visibility = View.VISIBLE
                tvOnlineState.setText(R.string.profile_state)
                topCall.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the strip only if nothing has been loaded yet, so a failed refresh keeps the last
     * successful results on screen.
     */
    override fun getTopDataError() {
        if (CollectionUtils.isEmpty(topAdapter?.data)) {
            requireView().findViewById<View>(R.id.topRecommend)?.visibility = View.GONE
        }
    }
}
