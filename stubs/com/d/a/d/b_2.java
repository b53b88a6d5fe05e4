// Stand-in for the analytics SDK the app reaches under the obfuscated name com.d.a.d.b_2 (names
// kept as the callers use them). Nothing is sent anywhere: each event is written to the log with
// the tag "b_2" as "<event> <properties>", so a run can read it.
package com.d.a.d;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    public static final String TAG = "b_2";
    private static final b_2 INSTANCE = new b_2();

    private final Map<String, Long> timerStarts = new HashMap<>();
    private String distinctId;

    /** The shared instance. */
    public static b_2 a() {
        return INSTANCE;
    }

    /** Identify: later events carry this user id. */
    public void b(Context context, String id, JSONObject properties) {
        distinctId = id;
        log("$identify", properties);
    }

    /** Tracks an event without properties. */
    public void a(Context context, String event) {
        log(event, new JSONObject());
    }

    /** Tracks an event with properties. */
    public void a(Context context, String event, JSONObject properties) {
        log(event, properties);
    }

    /** Starts timing an event; the matching a(event, properties) adds the elapsed time. */
    public synchronized void b(String event) {
        timerStarts.put(event, System.currentTimeMillis());
    }

    /** Ends a timed event and tracks it, with "$duration" in seconds when it was started. */
    public void a(String event, JSONObject properties) {
        Long start;
        synchronized (this) {
            start = timerStarts.remove(event);
        }
        JSONObject props = properties == null ? new JSONObject() : properties;
        if (start != null) {
            try {
                props.put("$duration", (System.currentTimeMillis() - start) / 1000.0);
            } catch (JSONException e) {
                Log.w(TAG, e);
            }
        }
        log(event, props);
    }

    private void log(String event, JSONObject properties) {
        Log.i(TAG, event + " " + (properties == null ? "{}" : properties.toString())
                + (distinctId == null ? "" : " id=" + distinctId));
    }
}
