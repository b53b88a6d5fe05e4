/*
 * Robolectric tests that walk the signed-in app from the home feed, the call-record entry and a
 * home data grid to an anchor's profile, the call history and video or call screens. setUp
 * prepares Host and signs in, so every test starts on MainActivity. Actions are real taps and
 * clicks. Host.settle waits until a condition holds. Host.next gives the next activity opened, and
 * Host.started gives the intent of one started. Assertions read on-screen texts, intent extras and
 * adapter counts across load-more and refresh.
 */
package com.ralmedex.chahot

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralmedex.chahot.HomeTest.Companion.tapRow
import com.ralmedex.chahot.bean.VideoChatBean
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.host.Host
import com.ralmedex.chahot.mvp.model.OrderModel
import com.ralmedex.chahot.mvp.model.ReportModel
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.ReportRequest
import com.ralmedex.chahot.ui.activity.CallHistoryActivity
import com.ralmedex.chahot.ui.activity.MainActivity
import com.ralmedex.chahot.ui.activity.PlayVideoNewActivity
import com.ralmedex.chahot.ui.activity.ProfileSellerActivity
import com.ralmedex.chahot.ui.fragment.HomeDataFragment
import com.ralmedex.chahot.ui.home.CallHistoryIncomingFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileHistoryTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        Host.prepare()
        main = Host.signIn() as MainActivity
    }

    /**
     * Waits until the home list has at least one row so that row 0 can be tapped. A list with no
     * adapter yet counts as zero rows.
     */
    private fun feed(): RecyclerView = main.findViewById<RecyclerView>(R.id.rclv_home_c).also { list ->
        Host.settle { (list.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun profileShowsTheAnchorItsVideosAndBlockStateAndCalls() {
        val list = feed()
        // blockingFirst waits for the report's first result, so a1 is already reported with the
        // flag true before its profile opens. The profileBlack check below depends on that.
        ReportModel().report(ReportRequest("a1", "spam", true)).blockingFirst()
        // Taps the avatar child of row 0, which the assertions below expect to be a1, Aria.
        tapRow(list, 0, R.id.sdv_avator)
        val profile = Host.next() as ProfileSellerActivity
        val videos = profile.findViewById<ListView>(R.id.profileVideos)
        // Waits for both the single video and the block marker, because either may show later than
        // the other.
        Host.settle { videos.adapter.count == 1 && profile.findViewById<View>(R.id.profileBlack).visibility == View.VISIBLE }
        assertTrue(Host.texts(profile).containsAll(listOf("Aria", "Hi, I'm Aria.")))
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.profileBlack).visibility)

        // The one video's click starts an intent carrying its path under VIDEO_PATH.
        shadowOf(videos).performItemClick(0)
        assertEquals("/video/a1.mp4", Host.started()!!.getStringExtra(PlayVideoNewActivity.VIDEO_PATH))
        profile.findViewById<View>(R.id.profileCall).performClick()
        // The call button starts an intent whose CALL_BEAN extra is a VideoChatBean for a1.
        assertEquals("a1", (Host.started()!!.getSerializableExtra("CALL_BEAN") as VideoChatBean).uuid)
    }

    @Test
    fun callHistoryPagesCallsBackOpensProfileAndDeletesAfterConfirming() {
        // Gives the signed-in user a balance before placing the eleven calls below.
        Host.backend.setBalance(UserPrefs.getUserId(), 10000)
        // Eleven calls is one more than the first page of 10, so paging has something to add.
        repeat(11) { OrderModel().call(CallRequest("a2", "CALL")).blockingFirst() }
        main.findViewById<View>(R.id.callRecordDetail).performClick()
        val history = Host.next() as CallHistoryActivity
        history.findViewById<View>(R.id.historyOutgoing).performClick()
        // Takes the last CallHistoryIncomingFragment in the manager's list as the page the
        // outgoing tab just showed.
        val page = history.supportFragmentManager.fragments.filterIsInstance<CallHistoryIncomingFragment>().last().requireView()
        val rows = page.findViewById<RecyclerView>(R.id.rclvCallHistory)
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        Host.settle { rows.adapter!!.itemCount == 10 }
        // The numbers trace the paging. The page shows 10 rows, loading more adds the 11th, and a
        // refresh goes back to the first page of 10.
        assertEquals(listOf(11, 10), Host.page(refresh) { rows.adapter!!.itemCount })

        // A tap on the row itself calls the anchor back. A tap on its avatar opens the profile
        // with the id extra.
        tapRow(rows, 0)
        assertEquals("a2", (Host.started()!!.getSerializableExtra("CALL_BEAN") as VideoChatBean).uuid)
        tapRow(rows, 0, R.id.sdv_avator)
        assertEquals("a2", Host.started()!!.getStringExtra("id"))

        // Deleting asks first, so nothing is removed until the dialog's positive button is
        // clicked.
        history.findViewById<View>(R.id.historyDelete).performClick()
        Host.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A lambda, so each check reads the adapter's current list. setNewData replaces the list
        // object rather than filling the old one.
        val data = { (rows.adapter as BaseQuickAdapter<*, *>).data }
        Host.settle { data().isEmpty() }
        // Refreshing after the delete shows the calls are gone from the server too. The test
        // checks the data size, not itemCount, because an empty view counts as one row.
        refresh.autoRefresh()
        Host.settle { !refresh.isRefreshing }
        assertEquals(0, data().size)
    }

    @Test
    fun homeDataGridPagesAndOpensProfiles() {
        // The fragment is built directly with homeId "1". commitNow makes its view exist at once,
        // which requireView needs.
        val grid = HomeDataFragment().apply { arguments = Bundle().apply { putString("homeId", "1") } }
        main.supportFragmentManager.beginTransaction().add(R.id.mainContainer, grid).commitNow()
        val rows = grid.requireView().findViewById<RecyclerView>(R.id.homeDataRecycler)
        val refresh = grid.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        Host.settle { rows.adapter!!.itemCount == 10 }
        // The first load-more fails and the grid stays at 10, then the retry brings it to 12.
        assertEquals(listOf(10, 12), Host.pageAfterFailure(refresh) { rows.adapter!!.itemCount })
        // Loading more now adds nothing and stays at 12, and a refresh reloads the first page of
        // 10.
        assertEquals(listOf(12, 10), Host.page(refresh) { rows.adapter!!.itemCount })
        // Row 1, the second cell, opens the profile of a2.
        tapRow(rows, 1)
        assertEquals("a2", Host.started()!!.getStringExtra("id"))
    }
}
