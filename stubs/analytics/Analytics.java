// Stand-in for the analytics SDK behind TrackEventUtil. Nothing is sent anywhere: each event is
// written to the log with the tag "Analytics" as "<event> <properties>", so a run can read it.
package analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    public static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    private final Map<String, Long> timerStarts = new HashMap<>();
    private String distinctId;

    /** The shared instance. */
    public static Analytics getInstance() {
        return INSTANCE;
    }

    /** Identify: later events carry this user id. */
    public void identify(Context context, String id, JSONObject properties) {
        distinctId = id;
        log("$identify", properties);
    }

    /** Tracks an event without properties. */
    public void track(Context context, String event) {
        log(event, new JSONObject());
    }

    /** Tracks an event with properties. */
    public void track(Context context, String event, JSONObject properties) {
        log(event, properties);
    }

    /** Starts timing an event; the matching endTrack(event, properties) adds the elapsed time. */
    public synchronized void startTrack(String event) {
        timerStarts.put(event, System.currentTimeMillis());
    }

    /** Ends a timed event and tracks it, with "$duration" in seconds when it was started. */
    public void endTrack(String event, JSONObject properties) {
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
