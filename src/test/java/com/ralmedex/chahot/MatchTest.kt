/*
 * Robolectric tests of the match tab. setUp sends Rx computation timers to a TestScheduler and io
 * work to the trampoline, so search and sale timers move only when tick advances them, and
 * requests finish on the calling thread. openMatch signs in, optionally writes a matchRule into
 * the stored server config, and opens the tab. The tests then drive the search, match, accept,
 * skip, permission and sale flows through clicks, clock ticks and pushes from the Host backend.
 * tearDown resets the Rx plugins so later classes get the normal schedulers back.
 */
package com.ralmedex.chahot

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lmy.baselibs.utils.SpUtil
import com.ralmedex.chahot.base.BaseEngineFragment
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.host.Host
import com.ralmedex.chahot.ui.activity.FriendsActivity
import com.ralmedex.chahot.ui.activity.MainActivity
import com.ralmedex.chahot.ui.activity.RechargeNewActivity
import com.ralmedex.chahot.ui.activity.VideoChatActivity2
import com.ralmedex.chahot.ui.dialog.keysend.SaleRechargeDialog
import com.ralmedex.chahot.ui.home.MatchNewFragment
import com.ralmedex.chahot.util.TimeUtils
import com.yanzhenjie.permission.bridge.BridgeActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import kotlinx.android.synthetic.main.fragment_match_new.videoView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit

/** The match tab: its timers run on a test clock; requests answer at once (io on the calling thread). */
@RunWith(RobolectricTestRunner::class)
class MatchTest {
    /**
     * A TestScheduler moves only under advanceTimeBy, so timer deadlines can be hit to the exact
     * millisecond, as in timersFollowStoredRuleAndTimeoutSearchesAgain.
     */
    private val clock = TestScheduler()
    private lateinit var main: MainActivity
    private lateinit var match: MatchNewFragment

    @Before
    fun setUp() {
        Host.prepare()
        // The handlers are installed before openMatch, so every computation or io scheduler that
        // the fragment asks for while starting comes from here.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun openMatch(rule: String? = null) {
        main = Host.signIn() as MainActivity
        // The stored SERVER_CONFIG is parsed, its CONFIG object gets the matchRule, and it is
        // saved back. This happens before the tab is clicked, so the rule is already stored when
        // the match fragment is first shown.
        if (rule != null) SpUtil.put("SERVER_CONFIG", JSONObject(SpUtil.get("SERVER_CONFIG", "")).apply {
            getJSONObject("CONFIG").put("matchRule", JSONObject(rule)) }.toString())
        main.findViewById<View>(R.id.tabMatch).performClick()
        idle()
        // single() fails the test if the activity holds no MatchNewFragment or holds more than
        // one.
        match = main.supportFragmentManager.fragments.filterIsInstance<MatchNewFragment>().single()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /** Moves the app's clocks (Rx timers and the main looper) on by [ms]. */
    private fun tick(ms: Long) { clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }
    /**
     * Each push gets a fresh random id, so two pushes with the same body stay distinct messages.
     * The body is inserted unquoted and must already be JSON.
     */
    private fun push(type: Int, body: String) = Host.backend.push("""{"id":"${UUID.randomUUID()}","type":"$type","body":$body}""")
    private fun view(id: Int): View = match.requireView().findViewById(id)
    private fun shown(id: Int) = view(id).visibility == View.VISIBLE
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun tap(id: Int) { view(id).performClick(); idle() }

    /**
     * Answers, as the user would, the system permission dialog that AndPermission's bridge screen
     * opens: Robolectric brings up no started screen and shows no system dialog, so the host does.
     */
    private fun answerPermissions(allow: Boolean) {
        // Host.next yields the permission bridge screen, and the application's next started intent
        // is the system permission request that the bridge made.
        val bridge = Host.next() as BridgeActivity
        val dialog = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val names = dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        // The results array has one entry per requested name, all granted or all denied, matching
        // the grants made just above.
        val results = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(bridge).receiveResult(dialog, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
        // The wait ends once the no-camera-rights layout is shown exactly when the answer was a
        // refusal.
        Host.settle { shown(R.id.layoutNoCameraRights) != allow }
    }

    @Test
    fun matchFoundAndAcceptedOpensCallScreenAndAddsFriend() {
        openMatch()
        // Showing the tab with permissions granted starts camera capture.
        assertTrue(BaseEngineFragment.camera.isCapturing)
        tap(R.id.previewVideoFrame)
        assertTrue(shown(R.id.layoutStartMatch))
        // With the default rule, four seconds of clock time after the tap is enough for a match to
        // appear with its accept button.
        tick(4000)
        assertTrue(shown(R.id.layoutMatchSucc) && shown(R.id.btnAccept))
        // randomAnchor is set once a match is shown; its name labels the match, and its short
        // video plays.
        val anchor = match.randomAnchor!!
        assertEquals(anchor.getName(), text(R.id.oppositeSideName))
        assertTrue(shown(R.id.shortVideoLayout) && match.videoView.isPlaying)
        tap(R.id.btnAccept)
        val call = Host.next() as VideoChatActivity2
        assertTrue(call.intent.getBooleanExtra("from_match", false))
        // Accepting stops the camera capture, and the matched anchor then appears in the friends
        // list.
        assertFalse(BaseEngineFragment.camera.isCapturing)
        assertTrue(Host.texts(Host.launch(FriendsActivity::class.java)).contains(anchor.getName()))
    }

    @Test
    fun tiltTurnsBeautyRendererWhileShown() {
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        val gravity = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        openMatch()
        val renderer = BaseEngineFragment.camera.preprocessor.getFURenderer()
        fun tilt(x: Float, y: Float): Int {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, floatArrayOf(x, y, 0f)).build())
            return renderer.deviceOrientation
        }
        // The five accelerometer readings (x, y) map to renderer orientations as follows: (-9.8,
        // 0.3) gives 180, (2, 5) gives 90, (1, -2) gives 90, (-2, -5) gives 270, and (9.8, 0.3)
        // gives 0.
        assertEquals(listOf(180, 90, 90, 270, 0), listOf(tilt(-9.8f, 0.3f), tilt(2f, 5f), tilt(1f, -2f), tilt(-2f, -5f), tilt(9.8f, 0.3f)))
        main.findViewById<View>(R.id.tabHome).performClick()
        // Leaving the tab unregisters the fragment as a sensor listener.
        assertFalse(sensors.hasListener(match))
    }

    @Test
    fun refusedMatchCallGoesToRecharge() {
        openMatch()
        // A balance of 0 makes the accept refused: recharge opens, and the tab returns to its
        // ready layout with the match hidden.
        Host.backend.setBalance(UserPrefs.getUserId(), 0)
        tap(R.id.previewVideoFrame)
        tick(4000)
        tap(R.id.btnAccept)
        assertTrue(Host.next() is RechargeNewActivity)
        assertTrue(shown(R.id.layoutMatchReady))
        assertFalse(shown(R.id.layoutMatchSucc))
    }

    @Test
    fun timersFollowStoredRuleAndTimeoutSearchesAgain() {
        // With this rule, the match appears exactly 2000 ms after the tap and stays for exactly
        // another 6000 ms. It then gives way to a new search, which shows its match 2000 ms later.
        openMatch("""{"randomStartTime":3,"randomEndTime":3,"waitingStartTime":7,"waitingEndTime":7}""")
        tap(R.id.previewVideoFrame)
        tick(1999)
        assertFalse(shown(R.id.layoutMatchSucc))
        tick(1)
        assertTrue(shown(R.id.layoutMatchSucc))
        tick(5999)
        assertTrue(shown(R.id.layoutMatchSucc))
        tick(1)
        assertFalse(shown(R.id.layoutMatchSucc))
        assertTrue(shown(R.id.layoutStartMatch))
        tick(2000)
        assertTrue(shown(R.id.layoutMatchSucc))
    }

    @Test
    fun skipSearchesAgainAndCloseResets() {
        openMatch()
        tap(R.id.previewVideoFrame)
        tick(4000)
        // Skip hides the match and searches again, so a new match shows after another 4000 ms.
        tap(R.id.btnSkip)
        assertFalse(shown(R.id.layoutMatchSucc))
        assertTrue(shown(R.id.layoutStartMatch))
        tick(4000)
        assertTrue(shown(R.id.layoutMatchSucc))
        // Leaving the tab clears the shown match. Back on the tab, closing a running search
        // returns to ready, and no match arrives even after 10 s.
        main.findViewById<View>(R.id.tabHome).performClick()
        assertFalse(shown(R.id.layoutMatchSucc))
        main.findViewById<View>(R.id.tabMatch).performClick()
        tap(R.id.previewVideoFrame)
        tap(R.id.ivStartMatchClose)
        assertTrue(shown(R.id.layoutMatchReady))
        tick(10000)
        assertFalse(shown(R.id.layoutMatchSucc))
    }

    @Test
    fun cameraDeniedShowsNoRightsAndAllowAsksAgain() {
        // Both camera and audio are denied before the tab opens, so its permission requests are
        // refused.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        openMatch()
        // The first showing asks twice (lazyLoad's reloadState resumes once more); both are refused.
        answerPermissions(false)
        // After two refusals, the no-rights layout shows and the camera stays off. Tapping allow
        // asks once more, and a grant hides the layout and starts capture.
        answerPermissions(false)
        assertTrue(shown(R.id.layoutNoCameraRights))
        assertFalse(BaseEngineFragment.camera.isCapturing)
        tap(R.id.tvNoCameraAllow)
        answerPermissions(true)
        assertFalse(shown(R.id.layoutNoCameraRights))
        assertTrue(BaseEngineFragment.camera.isCapturing)
    }

    @Test
    fun saleCountdownAndDialogKeepInStep() {
        openMatch()
        // tick(0) runs the work that is due now, which shows the sale dialog.
        tick(0)
        val dialog = main.supportFragmentManager.findFragmentByTag("SaleRechargeDialog") as SaleRechargeDialog
        fun time(s: Long) = TimeUtils.formatTime(s * 1000, TimeUtils.DEFAULT_PATTERN)
        fun dialogView(id: Int) = dialog.requireDialog().findViewById<View>(id)
        // remaining_time is in seconds (time multiplies by 1000). A range is checked because some
        // time passes between when the sale is set up and when it is read.
        val left = dialog.requireArguments().getLong("remaining_time")
        assertTrue(shown(R.id.matchSaleLayout) && left in 590..600)
        assertEquals(time(left), text(R.id.tvSaleTime))
        assertEquals("120 coins · 0.99", (dialogView(R.id.tvSaleGear) as TextView).text)
        dialogView(R.id.btnSaleBuy).performClick()
        idle()
        // Buying while the billing side answers unpaid gives only the payment_unpaid toast.
        assertEquals(main.getString(R.string.payment_unpaid), ShadowToast.getTextOfLatestToast())
        tick(3000)
        // Three seconds later, the tab's countdown shows left - 3.
        assertEquals(time(left - 3), text(R.id.tvSaleTime))
        val dialogTime = (dialogView(R.id.tvSaleCountdown) as TextView).text
        dialogView(R.id.ivSaleClose).performClick()
        tick(0)
        // After the dialog is closed, the tab shows the time the dialog last showed, so the two
        // countdowns stay in step.
        assertEquals(dialogTime, text(R.id.tvSaleTime))
        tick(1000)
        tap(R.id.matchSaleLayout)
        // Tapping the sale banner reopens the dialog with a remaining_time argument that matches
        // the tab's current time.
        assertEquals(text(R.id.tvSaleTime), time(dialog.requireArguments().getLong("remaining_time")))
    }

    @Test
    fun socketFinishRematchesAndPurchaseReloadsGears() {
        openMatch()
        assertTrue(shown(R.id.matchSaleLayout))
        // A type-6 push with finishType 3 is followed by the end of the sale on the backend and a
        // type-19 purchase push. After these, the sale banner goes away and the ready layout
        // shows.
        push(6, """{"finishType":3}""")
        Host.backend.endSale(UserPrefs.getUserId()) // bought: the purchase push follows
        push(19, """{"rechargeEventName":"sale","price":"99"}""")
        assertTrue(Host.settle { !shown(R.id.matchSaleLayout) })
        assertTrue(shown(R.id.layoutMatchReady))
        // A type-6 push with finishType 1 then starts a new search.
        push(6, """{"finishType":1}""")
        assertTrue(Host.settle { shown(R.id.layoutStartMatch) })
    }
}
