/*
 * Tests the app start that begins at WelcomeActivity. It covers activation, the base and server
 * config fetches and their fallback, a stored session, the extras passed on, deep-link flags,
 * refused sign-in, and the App flags set by the main tabs. Each test starts from Host.prepare.
 * welcome() launches WelcomeActivity with an optional intent. Host.next gives the activity the
 * start leads to, or null when none opens within the given wait, which is how a dead end is
 * asserted.
 */
package com.ralmedex.chahot

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.lmy.baselibs.utils.AppUtil
import com.lmy.baselibs.utils.SpUtil
import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.host.Host
import com.ralmedex.chahot.ui.activity.LoginHomeActivity
import com.ralmedex.chahot.ui.activity.MainActivity
import com.ralmedex.chahot.ui.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import signin.SignIn

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so each use reads App.instance() afresh.
     */
    private val app get() = App.instance()

    @Before
    fun setUp() = Host.prepare()

    private fun welcome(intent: Intent? = null) = Host.launch(WelcomeActivity::class.java, intent)

    @Test
    fun signInOpensMainScreen() {
        assertTrue(Host.signIn() is MainActivity)
        // Signing in leaves a non-empty session and the logged-in flag set.
        assertTrue(UserPrefs.getSession().isNotEmpty() && UserPrefs.isLoggedIn())
    }

    /** A first start: activation, server config stored and read back, channel, inApp; no login yet -> login screen. */
    @Test
    fun firstStartStoresConfig() {
        welcome()
        assertTrue(Host.next() is LoginHomeActivity)
        val url = Host.backend.url
        assertTrue(UserPrefs.AppConfig.isActivated())
        // Every stored endpoint is built on the backend's url, which shows it came from the
        // fetched config.
        assertEquals("$url/fastLogin", AppConstants.getFastLogin())
        assertEquals("$url/config?fallback=1", SpUtil.get("BASE_CONFIG1", ""))
        assertEquals(2, AppConstants.instance.configSize)
        assertTrue(AppConstants.instance.socketUrl.startsWith("http://127.0.0.1:"))
        assertTrue(app.isChannelStatus())
        // The backend records, per device id, the package reported to it at start.
        assertEquals(app.packageName, Host.backend.inApp(AppUtil.getDeviceId(app)))
    }

    /** No reload announced, but no server config stored: it is fetched, and the login screen opens once. */
    @Test
    fun missingStoredConfigIsFetchedAndOneScreenOpens() {
        welcome()
        Host.next()
        // Blanking the stored server config forces the next start to fetch it.
        SpUtil.put("SERVER_CONFIG", "")
        welcome()
        assertTrue(Host.next() is LoginHomeActivity)
        // started(1500) being null shows that no second screen opens after the login screen.
        assertNull(Host.started(1500))
    }

    /** A failed server-config fetch: the start goes on with the stored config, and the next start fetches it again. */
    @Test
    fun failedConfigFetchGoesOnAndIsFetchedNextStart() {
        welcome()
        Host.next()
        val url = Host.backend.url
        // Stored values from an older config path. After one failed fetch the start still reaches
        // login with them, and the next start replaces uploadImg with the current path.
        SpUtil.put("CONFIG_PATH", "$url/older-config") // the stored config came from an older path
        SpUtil.put("uploadImg", "$url/older/uploadImg")
        Host.backend.failServerConfig(1)
        welcome()
        assertTrue(Host.next() is LoginHomeActivity)
        welcome()
        Host.next()
        assertEquals("$url/uploadImg", AppConstants.getUploadImg())
    }

    @Test
    fun storedSessionOpensMainWithExtras() {
        Host.signIn()
        // Extras on the launching intent, such as push "p1", are passed on to MainActivity.
        welcome(Intent(app, WelcomeActivity::class.java).putExtra("push", "p1"))
        val main = Host.next()
        assertTrue(main is MainActivity)
        assertEquals("p1", main!!.intent.getStringExtra("push"))
    }

    @Test
    fun refusedFirstLoginOpensLogin() {
        Host.signIn()
        // With a stored session, the backend refuses this device's login at start, so the user
        // lands on the login screen instead of main.
        Host.backend.refuseLogin(AppUtil.getDeviceId(app))
        welcome()
        assertTrue(Host.next() is LoginHomeActivity)
    }

    /** configSize is 2 once the server config is stored: one failure moves on to the next try, two end the chain. */
    @Test
    fun baseConfigFallbackStopsAtConfigSize() {
        welcome()
        Host.next()
        // One base-config failure still reaches login. Two, equal to configSize 2, leave no screen
        // at all.
        Host.backend.failBaseConfig(1)
        welcome()
        assertTrue(Host.next() is LoginHomeActivity)
        Host.backend.failBaseConfig(2)
        welcome()
        assertNull(Host.next(1500))
    }

    @Test
    fun branchLinkSetsClickedFlag() {
        // Only a link on the app.link host sets branchClicked. Any other link leaves it false.
        welcome(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/x")))
        assertFalse(SpUtil.get("branchClicked", false))
        welcome(Intent(Intent.ACTION_VIEW, Uri.parse("https://chahot.app.link/x")))
        assertTrue(SpUtil.get("branchClicked", false))
    }

    @Test
    fun refusedSignInShowsError() {
        welcome()
        val login = Host.next() as LoginHomeActivity
        // A refused sign-in opens no screen and toasts login_failed formatted with code 10002.
        Host.backend.refuseSignIn(SignIn.idToken(login))
        login.findViewById<View>(R.id.loginSignIn).performClick()
        assertNull(Host.next(1500))
        assertEquals(login.getString(R.string.login_failed, 10002), ShadowToast.getTextOfLatestToast())
    }

    /** Both tabs open against the stand-in, and the App flags the fragments read follow the chosen tab. */
    @Test
    fun mainTabsKeepAppFlags() {
        val main = Host.signIn()
        val pager = main.findViewById<ViewPager>(R.id.homeCDataPager)
        assertTrue(Host.settle { (pager.adapter?.count ?: 0) > 1 })
        // Selecting page 1 of the home pager sets the tab name read from App to "India".
        pager.currentItem = 1
        assertEquals("India", app.getHomeTabName())
        main.findViewById<View>(R.id.tabMatch).performClick()
        Host.settle(500)
        // The match tab sets both match flags and its pay scene. Going back to the home tab clears
        // both flags and restores the home pay scene.
        assertTrue(app.isMatchTabSelected() && app.isMatchPageActive())
        assertEquals("主播匹配", app.getPayScene())
        main.findViewById<View>(R.id.tabHome).performClick()
        assertFalse(app.isMatchTabSelected() || app.isMatchPageActive())
        assertEquals("首页", app.getPayScene())
    }
}
