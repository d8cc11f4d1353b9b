// Stand-in for io.branch.sdk.android (Branch): session parameters are the query and path of the activity's link.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static Branch instance;
    private JSONObject latest = new JSONObject();
    private JSONObject first;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static void enableLogging() {
    }

    public static Branch getAutoInstance(Context context) {
        return getInstance();
    }

    public static synchronized Branch getInstance() {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public JSONObject getLatestReferringParams() {
        return latest;
    }

    public JSONObject getFirstReferringParams() {
        return first != null ? first : new JSONObject();
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri data;

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            JSONObject params = new JSONObject();
            try {
                // This is true for any URI, whereas Branch sets it only when a Branch link was
                // clicked.
                params.put("+clicked_branch_link", data != null);
                if (data != null && data.isHierarchical()) {
                    for (String name : data.getQueryParameterNames()) params.put(name, data.getQueryParameter(name));
                    String path = data.getPath();
                    if (path != null && path.length() > 1) params.put("$deeplink_path", path.substring(1));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            Branch branch = getInstance();
            branch.latest = params;
            // Held only in memory, so a new process resets it; Branch keeps install parameters
            // across launches.
            if (branch.first == null) branch.first = params;
            if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(params, null));
        }
    }
}
