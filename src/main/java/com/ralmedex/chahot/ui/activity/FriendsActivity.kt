/*
 * Shows the user's friends as a paged list with pull-to-refresh and load-more. The page field
 * drives every request: refresh resets it to 1, load-more raises it first, and a failed load
 * lowers it again. Results come back through getFriendsListSucc or getFriendsListError. Page 1
 * replaces the list and later pages are appended. A delete goes through the presenter, and on
 * success the row is removed locally and a FriendsDeleteEvent is posted.
 */
package com.ralmedex.chahot.ui.activity

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpActivity
import com.ralmedex.chahot.bean.FriendsInfoBean
import com.ralmedex.chahot.event.FriendsDeleteEvent
import com.ralmedex.chahot.ext.startProfile
import com.ralmedex.chahot.mvp.contract.FriendsContract
import com.ralmedex.chahot.mvp.presenter.FriendsPresenter
import com.ralmedex.chahot.request.DeleteFriendRequest
import com.ralmedex.chahot.request.GetFriendsList
import com.ralmedex.chahot.ui.adapter.FriendsAdapter
import com.ralmedex.chahot.util.CollectionUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus

class FriendsActivity : BaseMvpActivity<FriendsContract.View, FriendsContract.Presenter>(), FriendsContract.View {

    var adapter: FriendsAdapter? = null
    /**
     * This is the 1-based number of the page most recently asked for, which getFriendsList sends
     * as is.
     */
    var page: Int = 1


    override fun createPresenter(): FriendsContract.Presenter {
        return FriendsPresenter()
    }

    override fun start() {

        mTitleProxy.setTitle(this, R.string.friends)
        mTitleProxy.setBackVisible(this, true)
        findViewById<RecyclerView>(R.id.rclvFriends).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = FriendsAdapter(mutableListOf<FriendsInfoBean>())
        findViewById<RecyclerView>(R.id.rclvFriends).adapter = adapter
        page = 1

        initListener()

        getFriendsList()


    }

    private fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.friendsRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getFriendsList()
            }
        })

        findViewById<SmartRefreshLayout>(R.id.friendsRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The number is raised before the request, so after page 1 has loaded, the next
                // load-more asks for page 2.
                page++
                getFriendsList()
            }
        })

        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.friendsDelete) {
                    // The item and its click position go to the presenter and come back unchanged
                    // in deleteFriendsSucc, which uses them to update the list.
                    var item = adapter.getItem(position) as FriendsInfoBean
                    var request = DeleteFriendRequest(item.uuid)
                    mPresenter?.deleteFriends(request, item, position)
                } else if (view.id == R.id.content) {
                    var item = adapter.getItem(position) as FriendsInfoBean
                    // A friend with a null uuid opens the profile with an empty string.
                    startProfile(this@FriendsActivity, item.uuid ?: "")

                }
            }
        })
    }

    fun getFriendsList() {
        var request = GetFriendsList(page)
        mPresenter?.getFriendsList(request)
    }

    override fun getFriendsListSucc(list: List<FriendsInfoBean>?) {
        // Both spinners are stopped no matter which gesture started the load, so one handler
        // serves refresh and load-more.
        findViewById<SmartRefreshLayout>(R.id.friendsRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.friendsRefreshLayout).finishLoadMore()

        if (CollectionUtils.isNotEmpty(list)) {
            // Page 1 replaces the adapter data, which drops stale rows after a refresh. Later
            // pages are appended.
            if (page == 1) {
                adapter?.setNewData(list)
            } else {
                adapter?.addData(list!!)
            }
        } else {
            // An empty first page shows the empty layout. An empty later page leaves the shown
            // rows unchanged.
            if (page == 1)
                adapter?.setEmptyView(R.layout.layout_friends_empty_view, findViewById<RecyclerView>(R.id.rclvFriends))
        }

    }

    override fun getFriendsListError() {
        // The failed page is asked for again on the next load-more.
        if (page > 1) page--
        findViewById<SmartRefreshLayout>(R.id.friendsRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.friendsRefreshLayout).finishLoadMore()
    }

    override fun finish() {
        // RESULT_OK is set on every exit, including the back button, so the caller cannot tell
        // whether anything changed.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun deleteFriendsSucc(item: FriendsInfoBean, pos: Int) {

        // The row is removed from the adapter's own list by equality, and the animation uses the
        // position captured at click time.
        var mData = adapter?.data
        mData?.remove(item)
        adapter?.notifyItemRemoved(pos)
        // Other subscribers learn about the deletion through EventBus without holding a reference
        // to this screen.
        EventBus.getDefault().post(FriendsDeleteEvent(item))

        // Once the last friend is deleted, the empty layout replaces the list.
        if (CollectionUtils.isEmpty(mData)) {
            adapter?.setEmptyView(R.layout.layout_friends_empty_view, findViewById<RecyclerView>(R.id.rclvFriends))
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_friends
    }
}
