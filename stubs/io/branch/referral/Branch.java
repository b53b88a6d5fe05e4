// Stand-in for the Branch deep-link attribution SDK (io.branch.referral.Branch). No service is
// contacted: the link parameters are read from the link the app was opened with.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            finish(data != null ? data : activity.getIntent().getData(), null);
        }

        /** Re-reads the link from the activity's current intent. */
        public void reInit() {
            finish(activity.getIntent() != null ? activity.getIntent().getData() : null, null);
        }

        private void finish(Uri link, BranchError error) {
            if (callback == null) return;
            try {
                callback.onInitFinished(error != null ? null : linkParams(link), error);
            } catch (JSONException e) {
                callback.onInitFinished(null, new BranchError(e.getMessage()));
            }
        }
    }

    /**
     * A Branch link is an app.link / bnc.lt address, or an app-scheme link carrying link_click_id;
     * its query parameters become link parameters.
     */
    private static JSONObject linkParams(Uri link) throws JSONException {
        JSONObject params = new JSONObject();
        boolean clicked = false;
        if (link != null && link.isHierarchical()) {
            String host = link.getHost() == null ? "" : link.getHost();
            clicked = host.endsWith("app.link") || host.equals("bnc.lt") || link.getQueryParameter("link_click_id") != null;
            if (clicked) {
                params.put("~referring_link", link.toString());
                for (String name : link.getQueryParameterNames()) params.put(name, link.getQueryParameter(name));
            }
        }
        params.put("+clicked_branch_link", clicked);
        return params;
    }
}
