/*
 * Wraps the analytics SDK singleton. Each helper checks the tracking switch in AppConfig, builds a
 * JSONObject from the given key/value pairs, and passes it with the event name to Analytics. The
 * onTrack overloads differ only in how many pairs they take, from none to five, while onTrackNew
 * skips the switch check. startTrack sends only a name, and the endTrack overloads supply the
 * properties.
 */
package com.ralmedex.chahot.util

import analytics.Analytics
import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.constants.AppConfig
import com.ralmedex.chahot.ext.toJsonObject
import org.json.JSONException
import org.json.JSONObject

/**
 * Forwards analytics events to the tracking SDK. Most calls only send while the
 * tracking switch is 1.
 */
object TrackEventUtil {

    fun onIdentify(uuid: String) {
        // The switch is read on every call, so a change applies from the next event on. Any value
        // other than 1 drops the event without logging anything.
        if (AppConfig.trackSwitch() == 1) {
            // Identifies the user with an empty property object.
            Analytics.getInstance().identify(App.instance(), uuid, JSONObject())
        }
    }

    fun onTrack(eventName: String?) {
        if (AppConfig.trackSwitch() == 1) {
            Analytics.getInstance().track(App.instance(), eventName)
        }
    }

    fun onTrack(eventName: String?, key: String?, value: Any?) {
        if (AppConfig.trackSwitch() == 1) {
            val json = JSONObject()
            // A JSONException is only printed. The event is still sent below with whatever was put
            // before the failure.
            try {
                json.put(key, value)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Analytics.getInstance().track(App.instance(), eventName, json)
        }
    }

    fun onTrack(eventName: String?, key: String?, value: Any?, key2: String?, value2: Any?) {
        if (AppConfig.trackSwitch() == 1) {
            val json = JSONObject()
            // Puts run in order, so if the second put throws, the event still goes out with key
            // set and key2 missing.
            try {
                json.put(key, value)
                json.put(key2, value2)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Analytics.getInstance().track(App.instance(), eventName, json)
        }
    }

    fun onTrack(
        eventName: String?,
        key: String?, value: Any?,
        key2: String?, value2: Any?,
        key3: String?, value3: Any?
    ) {
        if (AppConfig.trackSwitch() == 1) {
            val json = JSONObject()
            try {
                json.put(key, value)
                json.put(key2, value2)
                json.put(key3, value3)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Analytics.getInstance().track(App.instance(), eventName, json)
        }
    }

    /**
     * Alias that goes through the same switch check as onTrack(eventName).
     */
    fun track(eventName: String?) = onTrack(eventName)

    /**
     * Fills pairs two and three with null and delegates, so this path also ignores the tracking
     * switch.
     */
    fun onTrackNew(eventName: String?, key: String?, value: Any?) = onTrackNew(eventName, key, value, null, null, null, null)

    // Sends regardless of the tracking switch.
    fun onTrackNew(
        eventName: String?,
        key: String?, value: Any?,
        key2: String?, value2: Any?,
        key3: String?, value3: Any?
    ) {
        val json = JSONObject()
        try {
            json.put(key, value)
            json.put(key2, value2)
            json.put(key3, value3)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Analytics.getInstance().track(App.instance(), eventName, json)
    }

    fun onTrack(
        eventName: String?,
        key: String?, value: Any?,
        key2: String?, value2: Any?,
        key3: String?, value3: Any?,
        key4: String?, value4: Any?
    ) {
        if (AppConfig.trackSwitch() == 1) {
            val json = JSONObject()
            // A repeated key keeps the later value, because put replaces the earlier mapping. For
            // example, if key and key3 are both "a", the event carries value3 under "a".
            try {
                json.put(key, value)
                json.put(key2, value2)
                json.put(key3, value3)
                json.put(key4, value4)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Analytics.getInstance().track(App.instance(), eventName, json)
        }
    }

    fun onTrack(
        eventName: String?,
        key: String?, value: Any?,
        key2: String?, value2: Any?,
        key3: String?, value3: Any?,
        key4: String?, value4: Any?,
        key5: String?, value5: Any?
    ) {
        if (AppConfig.trackSwitch() == 1) {
            val json = JSONObject()
            try {
                json.put(key, value)
                json.put(key2, value2)
                json.put(key3, value3)
                json.put(key4, value4)
                json.put(key5, value5)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Analytics.getInstance().track(App.instance(), eventName, json)
        }
    }

    fun startTrack(eventName: String?) {
        if (AppConfig.trackSwitch() == 1) {
            // Only the name is sent here. Properties are attached later by the endTrack overloads.
            Analytics.getInstance().startTrack(eventName)
        }
    }

    fun endTrack(eventName: String?, key: String?, value: Any?) {
        if (AppConfig.trackSwitch() == 1) {
            val json = JSONObject()
            try {
                json.put(key, value)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Analytics.getInstance().endTrack(eventName, json)
        }
    }

    /**
     * A call such as endTrack("e", "k", 1) resolves to the three-parameter overload instead,
     * because Kotlin prefers a non-vararg match.
     */
    fun endTrack(eventName: String?, vararg value: Any?) {
        if (AppConfig.trackSwitch() == 1) {
            // The whole array is passed on as a single argument.
            val json = toJsonObject(value)
            Analytics.getInstance().endTrack(eventName, json)
        }
    }
}
