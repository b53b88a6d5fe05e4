/*
 * Covers the video call flow: dialing from a profile, messages and their translation during a
 * call, hang-up and the rating screen, the anchor's result screen, and recharge prompts.
 * BaseEngineFragment.engine is shared by all tests, so setUp leaves any open channel before each
 * test. The helpers chain: callBella signs in and dials a2 from her profile, and talkAndHangUp
 * lets a remote user join, advances the main looper's clock and hangs up. talkAndHangUp returns
 * the settle screen, which later assertions read for the talk time and rating.
 */
package com.ralmedex.chahot

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.ralmedex.chahot.base.BaseEngineFragment
import com.ralmedex.chahot.bean.MessageInfo
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.host.Host
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.model.SettleModel
import com.ralmedex.chahot.request.SettleComplainRequest
import com.ralmedex.chahot.ui.activity.AddMessageTranslateCallback
import com.ralmedex.chahot.ui.activity.MainActivity
import com.ralmedex.chahot.ui.activity.ProfileSellerActivity
import com.ralmedex.chahot.ui.activity.RechargeNewActivity
import com.ralmedex.chahot.ui.activity.TransparentSettleActivity
import com.ralmedex.chahot.ui.activity.VideoChatActivity2
import com.ralmedex.chahot.ui.home.HomeCFragment
import com.ralmedex.chahot.view.ratingstar.RatingStarView
import imcloud.ImCloud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CallTest {
    @Before
    fun setUp() {
        Host.prepare()
        BaseEngineFragment.engine.leaveChannel() // a call an earlier test left open
    }

    /** Opens Bella's (a2) profile and taps call. */
    private fun dialBella() = Host.launch(ProfileSellerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ProfileSellerActivity::class.java).putExtra("id", "a2"))
        .findViewById<View>(R.id.profileCall).performClick()

    /** Signs in and calls Bella; returns the call screen. */
    private fun callBella(): VideoChatActivity2 {
        Host.signIn()
        dialBella()
        // Dialing must open the call screen as the next started activity.
        return Host.next() as VideoChatActivity2
    }

    private fun send(call: VideoChatActivity2, text: String) {
        call.findViewById<EditText>(R.id.et_msg).setText(text)
        call.findViewById<View>(R.id.tv_send).performClick()
    }

    /** The anchor joins, they talk [seconds] and the user hangs up; returns the rating screen. */
    private fun talkAndHangUp(call: VideoChatActivity2, seconds: Long): TransparentSettleActivity {
        // Remote uid 7 joins. The call time shows 00:00:00 only once someone has joined.
        BaseEngineFragment.engine.remoteUserJoined(7)
        assertTrue(Host.settle { "00:00:00" in Host.texts(call) }) // the call time starts
        // idleFor advances Robolectric's simulated clock, so the timer counts without real
        // waiting: 61 seconds reads 00:01:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        call.findViewById<View>(R.id.tv_hang_up).performClick()
        // Hanging up finishes the call screen before the rating screen is fetched.
        assertTrue(call.isFinishing)
        return Host.next() as TransparentSettleActivity
    }

    @Test
    fun callShowsOtherSideAndSentMessageTranslated() {
        val call = callBella()
        assertTrue("Bella" in Host.texts(call))
        // The engine joined a channel whose name starts with "call".
        assertTrue(BaseEngineFragment.engine.channel!!.startsWith("call")) // the backend's call joined
        send(call, "hello")
        // The sent text is shown with its translation marker, "[en] hello", while the original
        // text reaches ImCloud.
        assertTrue(Host.settle { "[en] hello" in Host.texts(call) })
        assertTrue(ImCloud.messages("a2", UserPrefs.getUserId()).any { it.text == "hello" })
    }

    @Test
    fun untranslatedMessagesKeepTheirText() {
        val call = callBella()
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.ROOT) // no target language: the translator answers an error object
        try {
            ImCloud.send("a2", UserPrefs.getUserId(), "hola")
            // The message from a2 is added while the locale is ROOT. The finally block restores
            // the locale so that later steps and tests are unaffected.
            assertTrue(Host.settle { call.msgList.size == 1 })
        } finally {
            Locale.setDefault(locale)
        }
        Host.backend.failTranslate(1) // an error status with a plain-text page
        ImCloud.send("a2", UserPrefs.getUserId(), "ciao")
        assertTrue(Host.settle { call.msgList.size == 2 })
        AddMessageTranslateCallback(call, MessageInfo("hey")).success("[]", "", "") // a reply without a translation
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:1") // translator unreachable
        send(call, "bye")
        // The failed translation adds the message on OkHttp's thread; wait for it before the main
        // looper lays the list out again.
        val deadline = System.currentTimeMillis() + 2000
        while (call.msgList.size < 4 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(Host.settle { call.msgList.size == 4 })
        // Each message falls back to its original msg when transMsg is null. All four failed or
        // empty translations therefore keep their own text.
        assertEquals(listOf("hola", "ciao", "hey", "bye"), call.msgList.map { it.transMsg ?: it.msg })
    }

    @Test
    fun hangUpOpensRatingThatCommitsStarsAndPickedComplaints() {
        // The home feed fragment is taken from MainActivity's fragments, and tapRow taps the video
        // icon of row 0.
        val home = (Host.signIn() as MainActivity).supportFragmentManager.fragments.first { it is HomeCFragment }
        HomeTest.tapRow(home.requireView().findViewById(R.id.rclv_home_c), 0, R.id.iv_video_state) // Aria (a1) in the feed
        val settle = talkAndHangUp(Host.next() as VideoChatActivity2, 61)
        // The rating screen names Aria and shows the talk time of 61 seconds as 00:01:01.
        assertTrue(Host.texts(settle).containsAll(listOf("Aria", "00:01:01", "120")))
        val stars = settle.findViewById<RatingStarView>(R.id.ratingStar)
        Host.settle { stars.width > 0 }
        // A release at 70% of the star bar's width is saved as a rating of 4 for a1, as the last
        // assertion checks.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.width * 0.7f, 1f, 0))
        settle.findViewById<View>(R.id.cComplain).performClick()
        Host.settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rclvComplain) != null }
        // Row 1 of the complaint list reads "Rude". Tapping it picks the complaint before
        // btnComplain submits.
        val picked = Host.item(ShadowDialog.getLatestDialog().findViewById(R.id.rclvComplain), 1)!!
        assertEquals(listOf("Rude"), Host.texts(picked))
        picked.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnComplain).performClick()
        assertTrue(Host.settle { settle.isFinishing })
        assertEquals(settle.getString(R.string.thanks_rating), ShadowToast.getTextOfLatestToast())
        // The backend's complaint list for a1 now holds exactly the picked complaint.
        assertEquals(listOf("Rude"), SettleModel().getComplainList(SettleComplainRequest("a1")).blockingFirst().data!!.map { it.content })
        assertEquals(listOf(4), Host.backend.ratings("a1"))
    }

    @Test
    fun anchorSeesTheResultAndIsDone() {
        val call = callBella()
        // Setting type 2 after the call starts makes the hang-up show the anchor's result screen,
        // which bDone closes.
        UserPrefs.setType(2) // the anchor's side
        val settle = talkAndHangUp(call, 30)
        assertTrue(Host.texts(settle).containsAll(listOf("Bella", "00:00:30")))
        settle.findViewById<View>(R.id.bDone).performClick()
        assertTrue(settle.isFinishing)
    }

    @Test
    fun lowBalanceAndInCallRechargeOfferGearsThatStayUnpaid() {
        val call = callBella()
        call.findViewById<View>(R.id.tv_recharge).performClick()
        // Recharging from the call opens a dialog. listIn finds its list in the dialog's view
        // tree, and the first gear must end unpaid.
        payFirstGear { ShadowDialog.getLatestDialog()?.window?.decorView?.let(::listIn) }
        call.findViewById<View>(R.id.tv_hang_up).performClick()
        Host.backend.setBalance(UserPrefs.getUserId(), 0)
        // With the balance at 0, dialing shows an AlertDialog whose positive button reads
        // recharge, and no call screen opens.
        dialBella() // no call: the balance prompt instead
        val prompt = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE) }
        assertTrue(Host.settle { prompt()?.text == call.getString(R.string.recharge) })
        prompt()!!.performClick()
        // The prompt's button opens the recharge screen, and its first gear also stays unpaid.
        val recharge = Host.next() as RechargeNewActivity
        payFirstGear { recharge.findViewById(R.id.rechargeList) }
    }

    /**
     * Searches the view tree depth first and returns the first ListView found, or null when there
     * is none.
     */
    private fun listIn(view: View): ListView? = view as? ListView
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }

    /**
     * Waits until the list has at least one gear, then clicks position 0 without a row view. The
     * unpaid toast must follow.
     */
    private fun payFirstGear(list: () -> ListView?) {
        assertTrue(Host.settle { (list()?.adapter?.count ?: 0) > 0 })
        list()!!.performItemClick(null, 0, 0)
        assertTrue(Host.settle { ShadowToast.getTextOfLatestToast() == RuntimeEnvironment.getApplication().getString(R.string.payment_unpaid) })
    }
}
