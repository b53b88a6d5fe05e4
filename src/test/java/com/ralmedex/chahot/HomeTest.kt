/*
 * Robolectric tests of the home tab. setUp runs Host.prepare and Host.signIn, then finds the
 * HomeCFragment inside the resulting MainActivity. Each test drives that fragment's feed list, its
 * call-screen view or the call-result routing by clicking views. It then checks what Host.started
 * reports, which is the component and extras of the screen that was opened. The companion helpers
 * wait until a RecyclerView row is bound before touching it, because positions that are not yet
 * laid out have no view holder.
 */
package com.ralmedex.chahot

import android.app.AlertDialog
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dueeeke.videoplayer.player.VideoView
import com.ralmedex.chahot.bean.VideoChatBean
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.ext.callResultDealWith
import com.ralmedex.chahot.host.Host
import com.ralmedex.chahot.ui.activity.ChatActivity
import com.ralmedex.chahot.ui.activity.LoginHomeActivity
import com.ralmedex.chahot.ui.activity.MainActivity
import com.ralmedex.chahot.ui.activity.ProfileSellerActivity
import com.ralmedex.chahot.ui.activity.RechargeNewActivity
import com.ralmedex.chahot.ui.activity.VideoChatActivity2
import com.ralmedex.chahot.ui.home.HomeCDataFragment
import com.ralmedex.chahot.ui.home.HomeCFragment
import com.ralmedex.chahot.uikit.modules.chat.ChatInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Both fields are set in setUp before every test, so tests may use them without checks.
     */
    private lateinit var main: MainActivity
    private lateinit var home: HomeCFragment

    @Before
    fun setUp() {
        Host.prepare()
        main = Host.signIn() as MainActivity
        // first throws if the signed-in MainActivity holds no HomeCFragment, so the test fails in
        // setup rather than later on a missing view.
        home = main.supportFragmentManager.fragments.first { it is HomeCFragment } as HomeCFragment
    }

    companion object {
        /** The row at [position] of [list] once the list holds it. */
        fun row(list: RecyclerView, position: Int): View {
            // The wait has to come first: findViewHolderForAdapterPosition returns null for a
            // position that has not been laid out, and the !! below would then throw.
            Host.settle { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        /**
         * With childId null the whole row is clicked; otherwise the child with that id inside the
         * row is clicked, so the click reaches that child's own listener rather than the row's.
         */
        fun tapRow(list: RecyclerView, position: Int, childId: Int? = null) =
            row(list, position).let { if (childId == null) it else it.findViewById<View>(childId) }.performClick()
    }

    /**
     * The cast to T is unchecked, so asking for the wrong view type fails with a
     * ClassCastException where the result is used.
     */
    private fun <T : View> view(id: Int): T = home.requireView().findViewById(id)

    @Test
    fun feedPagesAndThePlayerFollowsTheSelectedPage() {
        val list = view<RecyclerView>(R.id.rclv_home_c)
        val refresh = view<SmartRefreshLayout>(R.id.refreshLayout)
        // The feed's first page holds 10 items, and every later count in this test is measured
        // from that.
        Host.settle { list.adapter!!.itemCount == 10 }
        // The feed's VideoView is the first child of row 0's container frame, and it is already
        // playing the first item's video.
        val player = row(list, 0).findViewById<FrameLayout>(R.id.container).getChildAt(0) as VideoView
        assertTrue(player.isPlaying && player.url!!.endsWith("/video/a1.mp4"))

        // Each list holds the item counts after the steps of one Host paging call. After a failure
        // the feed goes from 10 to 12, and the plain paging call moves it from 12 back to 10.
        assertEquals(listOf(10, 12), Host.pageAfterFailure(refresh) { list.adapter!!.itemCount })
        assertEquals(listOf(12, 10), Host.page(refresh) { list.adapter!!.itemCount })

        list.smoothScrollToPosition(1)
        // Fifty 20 ms idles give the smooth scroll one second of looper time in small steps, so
        // scroll frames and the page-change callbacks run in order.
        for (i in 0 until 50) shadowOf(main.mainLooper).idleFor(Duration.ofMillis(20))
        // The same VideoView instance is reused: after the scroll it plays row 1's video and has
        // been moved into row 1's container.
        assertTrue(player.url!!.endsWith("/video/a2.mp4"))
        assertTrue(player.isPlaying && player.parent === row(list, 1).findViewById<FrameLayout>(R.id.container))
    }

    @Test
    fun feedCallOpensTheCallScreenAndAShortBalanceOffersRecharge() {
        val list = view<RecyclerView>(R.id.rclv_home_c)
        // The video-state icon on row 0 starts a call while the balance is sufficient.
        tapRow(list, 0, R.id.iv_video_state)
        val call = Host.started()!!
        assertEquals(VideoChatActivity2::class.java.name, call.component!!.className)
        val bean = call.getSerializableExtra("CALL_BEAN") as VideoChatBean
        // The call bean carries row 0's uuid a1, nickname Aria, price 60 and call type 0.
        assertEquals(listOf("a1", "Aria", 60, 0), listOf(bean.uuid, bean.nickName, bean.price, bean.callType))
        // Both the channel and the token must be filled before the call screen opens.
        assertFalse(bean.channel.isNullOrEmpty() || bean.token.isNullOrEmpty())

        // A balance of 10 is below row 0's price of 60, so the same tap now leads to a dialog
        // instead of the call screen.
        Host.backend.setBalance(UserPrefs.getUserId(), 10)
        tapRow(list, 0, R.id.iv_video_state)
        Host.settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true } // past the waiting dialog
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(RechargeNewActivity::class.java.name, Host.started()!!.component!!.className)
    }

    @Test
    fun feedRowOpensProfileAndChatAndSendsAGuestToLogin() {
        val list = view<RecyclerView>(R.id.rclv_home_c)
        tapRow(list, 0, R.id.sdv_avator)
        // Tapping the avatar opens ProfileSellerActivity with extra id set to the row's uuid, a1.
        assertEquals("a1", Host.started()!!.also { assertEquals(ProfileSellerActivity::class.java.name, it.component!!.className) }.getStringExtra("id"))
        tapRow(list, 0, R.id.tv_name)
        assertEquals(ProfileSellerActivity::class.java.name, Host.started()!!.component!!.className)
        tapRow(list, 0, R.id.iv_msg)
        val chat = Host.started()!!
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The chat screen receives a ChatInfo built from the row: id a1 and chat name Aria.
        assertEquals(listOf("a1", "Aria"), (chat.getSerializableExtra("chatInfo") as ChatInfo).let { listOf(it.id, it.chatName) })

        // Once signed out, the call tap routes to LoginHomeActivity and not to the call screen.
        UserPrefs.setLoggedIn(false)
        tapRow(list, 0, R.id.iv_video_state)
        assertEquals(LoginHomeActivity::class.java.name, Host.started()!!.component!!.className)
    }

    @Test
    fun callScreenViewShowsTabsAndTopPicksAndHandsTopPagingToTheTab() {
        val player = row(view(R.id.rclv_home_c), 0).findViewById<FrameLayout>(R.id.container).getChildAt(0) as VideoView
        // Switching to the call-screen view pauses the feed player, as the next assertion shows.
        view<View>(R.id.homeCSwitch).performClick()
        assertFalse(player.isPlaying)
        // The tabs' HomeCDataFragment is added as a child fragment, so the test waits for it
        // before reading the view texts.
        Host.settle { home.childFragmentManager.fragments.any { it is HomeCDataFragment } }
        // Host.texts collects the texts under containerSwitch: the tab titles and the three
        // top-pick names.
        assertTrue(Host.texts(view<View>(R.id.containerSwitch)).containsAll(listOf("Popular", "India", "Philippines", "Colombia", "Aria", "Bella", "Camila")))
        assertEquals(main.getString(R.string.active), view<TextView>(R.id.tvOnlineStateOne).text)
        assertEquals(main.getString(R.string.profile_state), view<TextView>(R.id.tvOnlineStateThree).text)
        // The third top pick's call button is hidden, while the first and third online labels show
        // the active and profile-state strings.
        assertEquals(View.GONE, view<View>(R.id.topCallThree).visibility)
        home.getTopDataError() // a failed later read keeps the picks shown
        assertEquals(View.VISIBLE, view<View>(R.id.topRecommend).visibility)

        // The grid lives in the child tab fragment's own view, not in the home fragment's view.
        val tab = home.childFragmentManager.fragments.first { it is HomeCDataFragment }
        val grid = tab.requireView().findViewById<RecyclerView>(R.id.homeDataRecycler)
        Host.settle { grid.adapter!!.itemCount == 10 }
        val top = view<SmartRefreshLayout>(R.id.topRefreshLayout)
        // The grid goes to 12 and back to 10 when paging runs on the outer topRefreshLayout, so
        // paging on that layout is forwarded to the tab's grid.
        assertEquals(listOf(12, 10), Host.page(top) { grid.adapter!!.itemCount })

        // Clicking grid row 1 opens the profile of a2, and its topCall child starts a call to a2.
        // The top-pick views topSourceOne and topCallOne do the same for a1.
        tapRow(grid, 1)
        assertEquals("a2", Host.started()!!.getStringExtra("id"))
        tapRow(grid, 1, R.id.topCall)
        assertEquals("a2", (Host.started()!!.getSerializableExtra("CALL_BEAN") as VideoChatBean).uuid)
        view<View>(R.id.topSourceOne).performClick()
        assertEquals("a1", Host.started()!!.getStringExtra("id"))
        view<View>(R.id.topCallOne).performClick()
        assertEquals("a1", (Host.started()!!.getSerializableExtra("CALL_BEAN") as VideoChatBean).uuid)
    }

    @Test
    fun callErrorRouting() {
        // Code 12059 with the CALL source and a head image shows the CallDialogHelper dialog,
        // which is dismissed before the next case.
        callResultDealWith(12059, true, "CALL", "/head/a1.jpg")
        Host.settle { main.supportFragmentManager.findFragmentByTag("CallDialogHelper") != null }
        (main.supportFragmentManager.findFragmentByTag("CallDialogHelper") as DialogFragment).dismiss()
        // The same code with the MATCH source, or with default arguments, opens
        // RechargeNewActivity instead of the dialog.
        callResultDealWith(12059, true, "MATCH")
        assertEquals(RechargeNewActivity::class.java.name, Host.started()!!.component!!.className)
        callResultDealWith(12059)
        assertEquals(RechargeNewActivity::class.java.name, Host.started()!!.component!!.className)
        // Code 10004 starts no screen within the wait given to Host.started and shows no
        // CallDialogHelper dialog.
        callResultDealWith(10004, false, "CALL")
        assertNull(Host.started(300))
        assertNull(main.supportFragmentManager.findFragmentByTag("CallDialogHelper"))
    }
}
