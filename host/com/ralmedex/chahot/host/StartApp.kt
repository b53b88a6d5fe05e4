package com.ralmedex.chahot.host

import com.ralmedex.chahot.ui.activity.WelcomeActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): launches the app's first screen under Robolectric against the
 * stand-in backend and prints each screen it reaches and what it shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        Host.prepare()
        var activity: android.app.Activity? = Host.launch(WelcomeActivity::class.java)
        while (activity != null) {
            Host.settle(2000)
            println("SCREEN ${activity.javaClass.simpleName}: ${Host.texts(activity)}")
            activity = Host.next(3000)
        }
        Host.backend.stop()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
