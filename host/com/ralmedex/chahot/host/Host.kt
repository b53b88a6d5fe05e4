package com.ralmedex.chahot.host

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.ralmedex.chahot.R
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.ui.activity.LoginHomeActivity
import com.ralmedex.chahot.ui.activity.WelcomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

/**
 * The host's part, as a device would do it: the stand-in backend up and the app pointed at it,
 * the main thread run until the app settles, and each screen the app starts brought up.
 */
object Host {
    val backend: StandInBackend by lazy { StandInBackend.start() }

    /** Points the app at the stand-in backend (fresh state) and grants what the app asks for. */
    fun prepare() {
        if (System.getProperty("host.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        System.setProperty(ApiClient.SERVER_PROPERTY, backend.url)
        backend.reset()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Runs the main thread until [done] holds (answers arrive from worker threads meanwhile). */
    fun settle(timeoutMs: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    fun <T : Activity> launch(clazz: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(clazz, intent).setup().get()

    /** The next screen the app asked for (not brought up), or null when none within the time. */
    fun started(timeoutMs: Long = 3000): android.content.Intent? {
        var intent: android.content.Intent? = null
        settle(timeoutMs) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null }
        return intent
    }

    /** Brings up the next screen the app started, once it has started one within the time. */
    fun next(timeoutMs: Long = 5000): Activity? {
        val started = started(timeoutMs) ?: return null
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(started.component!!.className) as Class<Activity>
        return launch(clazz, started)
    }

    /** Starts the app and signs in on its login screen as a user would; returns the main screen. */
    fun signIn(): Activity {
        launch(WelcomeActivity::class.java)
        val login = next() as LoginHomeActivity
        login.findViewById<View>(R.id.loginSignIn).performClick()
        return next() ?: error("sign-in opened no screen")
    }

    /** Loads the next page, then refreshes, through [refresh]; returns [count] after each. */
    fun page(refresh: com.scwang.smartrefresh.layout.SmartRefreshLayout, count: () -> Int): List<Int> {
        val more = loadMore(refresh, count)
        refresh.autoRefresh()
        settle { !refresh.isRefreshing }
        return listOf(more, count())
    }

    /** Loads the next page while the backend is out of reach, then once it is back; returns [count] after each. */
    fun pageAfterFailure(refresh: com.scwang.smartrefresh.layout.SmartRefreshLayout, count: () -> Int): List<Int> {
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:1")
        val failed = loadMore(refresh, count)
        System.setProperty(ApiClient.SERVER_PROPERTY, backend.url)
        return listOf(failed, loadMore(refresh, count))
    }

    private fun loadMore(refresh: com.scwang.smartrefresh.layout.SmartRefreshLayout, count: () -> Int): Int {
        refresh.autoLoadMore()
        settle { !refresh.isLoading }
        return count()
    }

    /** The texts a person sees on [activity]. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The view of item [index] of [list] once laid out on a 1080 px wide screen (null when there is none). */
    fun item(list: androidx.recyclerview.widget.RecyclerView, index: Int): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(index)?.itemView
    }

    /** Records every EventBus event posted from now on (until [Posted.stop]). */
    fun posted(): Posted = Posted().also { org.greenrobot.eventbus.EventBus.getDefault().register(it) }

    class Posted {
        val events = java.util.concurrent.CopyOnWriteArrayList<Any>()

        @org.greenrobot.eventbus.Subscribe
        fun on(event: Any) { events.add(event) }

        fun names() = events.map { it.javaClass.simpleName }

        fun stop() = org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }
}
