package com.ralmedex.chahot.event

/**
 * Posted when the home switches to the call-screen view (true) or back to the feed (false).
 */
class HomeSwitchEvent(val isSwitch: Boolean)
