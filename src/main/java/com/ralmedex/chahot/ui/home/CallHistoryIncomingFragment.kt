/*
 * Shows a paged call history list of one type and lets the user open a caller's profile, call
 * back, or clear the whole list. Lists load through the presenter on lazy load, on pull-to-refresh
 * and on load-more. The shared page counter decides whether a result replaces the rows or is
 * appended to them. Row taps first pass a login check, then open the profile or ask the presenter
 * to place a call, whose outcome comes back as callSuccess or callError. A DeleteHistoryEvent
 * matching this fragment's type opens a confirmation dialog; confirming sends a delete request,
 * and deleteResult clears the rows.
 */
package com.ralmedex.chahot.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpFragment
import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.CallHistoryBean
import com.ralmedex.chahot.bean.VideoChatBean
import com.ralmedex.chahot.event.DeleteHistoryEvent
import com.ralmedex.chahot.ext.callResultDealWith
import com.ralmedex.chahot.ext.needLogin
import com.ralmedex.chahot.ext.startProfile
import com.ralmedex.chahot.ext.startVideo
import com.ralmedex.chahot.mvp.contract.CallHistoryContract
import com.ralmedex.chahot.mvp.presenter.CallHistoryPresenter
import com.ralmedex.chahot.request.CallHistoryIncomingRequest
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.DeleteHistoryRequest
import com.ralmedex.chahot.ui.activity.LoginHomeActivity
import com.ralmedex.chahot.ui.adapter.CallHistoryAdapter
import com.ralmedex.chahot.ui.dialog.keysend.BaseTips2DialogFragment
import com.ralmedex.chahot.util.CollectionUtils
import com.ralmedex.chahot.util.TrackEventUtil
import com.ralmedex.chahot.util.WaitingDialogUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallHistoryIncomingFragment :
        BaseMvpFragment<CallHistoryContract.View, CallHistoryContract.Presenter>(),
        CallHistoryContract.View {

    /**
     * Created in initView around callHistoryList, so its data starts as that list.
     */
    private var adapter: CallHistoryAdapter? = null
    private var emptyView: View? = null
    private var tipsDialog: BaseTips2DialogFragment? = null

    /**
     * Next page to request: reset to 1 on refresh and advanced after every successful response, so
     * load-more needs no page logic of its own.
     */
    private var page = 1
    private var callHistoryList: ArrayList<CallHistoryBean> = ArrayList()
    /**
     * Sent with every list request and compared with DeleteHistoryEvent.type; replaced in initView
     * from the fragment arguments.
     */
    private var historyType = "incoming"

    override fun showLoading() {
        super.showLoading()
        if (context != null)
            WaitingDialogUtil.showWaitingDialog(context!!)
    }

    override fun hideLoading() {
        super.hideLoading()
        WaitingDialogUtil.dismissDialog()
    }

    override fun createPresenter(): CallHistoryContract.Presenter {
        return CallHistoryPresenter()
    }

    override fun initView(root: View) {
        super.initView(root)

        // The elvis covers both missing arguments and a stored null, so the type is never null.
        historyType = arguments?.getString("history_type", "incoming") ?: "incoming"

        requireView().findViewById<RecyclerView>(R.id.rclvCallHistory)
                .layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = CallHistoryAdapter(callHistoryList)
        requireView().findViewById<RecyclerView>(R.id.rclvCallHistory).adapter = adapter

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes getHistoryListSucc replace the rows instead of appending.
                page = 1
                getCallHistory()
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Leaves page unchanged, so it requests the page number left by the last success.
                getCallHistory()
            }
        })

        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (judgeLogin()) {
                    // The double-bang throws if the tapped row has no uuid.
                    val uuid = (baseAdapter.data[position] as CallHistoryBean).uuid!!
                    startProfile(context, uuid)
                }

                // Tracking runs on every child click, including when the login screen was opened
                // instead of the profile.
                TrackEventUtil.onTrack("Profile_\u67e5\u770bProfile", "\u6765\u6e90", "\u901a\u8bdd\u8bb0\u5f55")
            }
        })

        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (judgeLogin()) {
                    val uuid = (baseAdapter.data[position] as CallHistoryBean).uuid!!
                    val request = CallRequest(uuid, "CALL")
                    // The row's head icon goes along with the request; the presenter reports back
                    // through callSuccess or callError.
                    mPresenter?.call(request, (baseAdapter.data[position] as CallHistoryBean).headIcon)
                }
            }
        })

        if (context != null) {
            // Inflated without a parent and attached to the adapter only when it holds no rows.
            emptyView = LayoutInflater.from(context).inflate(R.layout.layout_history_empty_view, null)
        }
    }

    /**
     * Returns false after opening the login screen, so callers skip the action; returns true when
     * no login is needed.
     */
    fun judgeLogin(): Boolean {
        if (needLogin(this)) {
            startActivity(Intent(context, LoginHomeActivity::class.java))
            return false
        } else {
            return true
        }
    }

    override fun lazyLoad() {
        getCallHistory()
    }

    fun getCallHistory() {
        val request = CallHistoryIncomingRequest(historyType, page)
        mPresenter?.getHistoryList(request)
    }

    /**
     * For example, after a refresh page is 1 and 20 rows arrive, so they replace the list and page
     * becomes 2; the next load-more then requests page 2 and appends. A null or empty list leaves
     * the rows unchanged.
     */
    override fun getHistoryListSucc(list: ArrayList<CallHistoryBean>?) {
        if (list != null && list.size > 0) {
            if (page == 1) {
                adapter?.setNewData(list)
            } else {
                // appends the next page
                adapter?.addData(list)
            }
        }


        // The empty view appears only when no rows remain, for instance when the first page came
        // back empty.
        if (adapter?.data!!.size == 0) {
            adapter?.setEmptyView(emptyView)
        }

        // Advances even when the response was empty.
        page++
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    /**
     * The page is not advanced here, so a retry asks for the same page again.
     */
    override fun getHistoryError() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    override fun callSuccess(bean: CallBean, callId: String) {
        val videoChatBean = VideoChatBean(bean.channel, bean.token,
                bean.headIcon, bean.nickName, callId, 0, bean.price)
        // Starts the video screen only while the fragment still has a context.
        context?.let { it.startVideo(videoChatBean, false, false, false, false, "\u901a\u8bdd\u8bb0\u5f55") }

        TrackEventUtil.onTrack("\u89c6\u9891_\u4e3b\u53eb_\u70b9\u51fb\u62e8\u6253", "\u88ab\u53eb\u65b9userId", callId,
                "\u6765\u6e90", "\u901a\u8bdd\u8bb0\u5f55", "\u4ef7\u683c", bean.price,
                "\u662f\u5426\u514d\u8d39", bean.isSpecial.toString())
    }

    /**
     * The flow starts in onMessageEvent and continues through the dialog confirm.
     */
    override fun deleteResult(result: Boolean) {
        // A failed delete keeps the records shown.
        if (!result) return
        // Passing null clears every row before the empty view is shown.
        adapter?.setNewData(null)
        adapter?.setEmptyView(emptyView)
    }

    override fun callError(code: Int, uuid: String?, isRecharged: Boolean?, videoSceneCode: String?, avator: String?) {
        // Handling of the error code is delegated to callResultDealWith; tracking then records the
        // uuid and the code.
        callResultDealWith(code, isRecharged, videoSceneCode, avator)

        TrackEventUtil.onTrack("\u89c6\u9891_\u4e3b\u53eb_\u70b9\u51fb\u62e8\u6253", "\u88ab\u53eb\u65b9userId", uuid,
                "\u5931\u8d25\u539f\u56e0", code)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteHistoryEvent) {
        // Only events for this fragment's history type are handled; other instances ignore them.
        if (historyType.equals(event.type)) {
            // The dialog opens only when there are rows to delete.
            if (CollectionUtils.isNotEmpty(adapter?.data)) {
                showDeleteTips(event)
            }
        }
    }

    fun showDeleteTips(event: DeleteHistoryEvent) {
        // The dialog is created once and reused; its arguments are rebuilt on every event.
        if (tipsDialog == null) {
            tipsDialog = BaseTips2DialogFragment()
        }

        val bundle = Bundle()
        bundle.putString("tips_title", getString(R.string.delete_history_tips))
        bundle.putString("button_left", getString(R.string.cancel_1))
        bundle.putString("button_right", getString(R.string.ok))
        tipsDialog?.arguments = bundle
        // Not cancelable, so the user must choose one of the two buttons.
        tipsDialog?.isCancelable = false
        if (fragmentManager != null)
            // Shown only while the fragment is attached to a fragment manager.
            tipsDialog?.show(fragmentManager!!, "BaseTips2DialogFragment")

        // The listener is replaced each time, so confirming uses the type from the latest event.
        tipsDialog?.setListener(object : BaseTips2DialogFragment.BaseTips2DialogListener {
            override fun onConfirm() {
                // The delete covers every record of the event's type; the outcome arrives in
                // deleteResult.
                val request = DeleteHistoryRequest(event.type)
                mPresenter?.deleteHistory(request)
            }

            override fun onCancel() {
            }

        })
    }

    /**
     * This layout must contain rclvCallHistory and refreshLayout, which are looked up by id
     * throughout.
     */
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_call_history
    }

    override fun useEventBus(): Boolean {
        // Opting into EventBus is what lets onMessageEvent receive DeleteHistoryEvent.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
