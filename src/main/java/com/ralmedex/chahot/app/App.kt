/*
 * Keeps app-wide flags and setup in the one Application object, which the companion reaches
 * through instance(). onCreate must run before instance(), eventLogger() or any SpUtil use, since
 * it stores the companion's app, initialises SpUtil and registers ResultFilter for the request
 * helpers. The flags are plain fields without synchronisation, set and read through the accessors
 * below.
 */
package com.ralmedex.chahot.app

import android.app.Application
import com.facebook.appevents.AppEventsLogger
import com.facebook.drawee.backends.pipeline.Fresco
import com.ralmedex.chahot.http.ResultFilter
import com.lmy.baselibs.base.BaseResultFilter
import com.lmy.baselibs.utils.SpUtil
import java.util.UUID

/** The application: the app-wide flags the screens share, and the one-time setup. */
class App : Application() {
    private var inCall = false
    private var currentPage = ""
    private var callSource = ""
    private var homeTabName = ""
    private var matchTabSelected = false
    private var matchPageActive = false
    private var firstMatchLoad = true
    private var channelStatus = false
    private var appleLoginDisplay: Any? = null
    /**
     * It is a val, so isOnSaleEnabled always returns true.
     */
    private val onSaleEnabled = true
    private var loadCount = 0
    private var logger: AppEventsLogger? = null

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that instance() already returns this App while the rest of the setup
        // runs.
        app = this
        SpUtil.init(this)
        // From here on, every answer delivered through request() is judged by ResultFilter.
        BaseResultFilter.registered = ResultFilter()
        Fresco.initialize(this)
        logger = AppEventsLogger.newLogger(this)
    }

    fun isInCall() = inCall
    fun setInCall(inCall: Boolean) { this.inCall = inCall }
    fun setCurrentPage(page: String) { currentPage = page }
    /** The page a purchase starts from is the page the user is on. */
    fun getPayScene() = currentPage
    fun setCallSource(source: String) { callSource = source }
    fun setHomeTabName(name: String) { homeTabName = name }
    fun getHomeTabName() = homeTabName
    fun isMatchTabSelected() = matchTabSelected
    fun setMatchTabSelected(selected: Boolean) { matchTabSelected = selected }
    fun isMatchPageActive() = matchPageActive
    fun setMatchPageActive(active: Boolean) { matchPageActive = active }
    fun setFirstMatchLoad(first: Boolean) { firstMatchLoad = first }
    fun isChannelStatus() = channelStatus
    fun setChannelStatus(status: Boolean) { channelStatus = status }
    fun setAppleLoginDisplay(display: Any?) { appleLoginDisplay = display }
    fun isOnSaleEnabled() = onSaleEnabled
    /** Counts the home list loads, one for each time it is asked. */
    fun getLoadCount() = ++loadCount

    /** The push registration id of this install, made once and kept. */
    fun getRegistrationId(): String = SpUtil.get<String?>("registrationId", null)
        ?: UUID.randomUUID().toString().also { SpUtil.put("registrationId", it) }

    companion object {
        /**
         * Calling instance() or eventLogger() before onCreate throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: App
        /**
         * Kept on the companion rather than the instance, so it can be used before onCreate and
         * starts out true.
         */
        private var chatTrans = true

        fun instance(): App = app
        fun eventLogger(): AppEventsLogger? = app.logger
        fun setChatTrans(trans: Boolean) { chatTrans = trans }
        fun isChatTrans() = chatTrans
    }
}
