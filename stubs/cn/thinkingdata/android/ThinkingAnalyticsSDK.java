// Stand-in of ThinkingData's analytics SDK: one instance per app id; it only logs what it is given.
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingAnalytics";
    private static final HashMap<String, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();
    private final String appId;

    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN, APP_CRASH }

    private ThinkingAnalyticsSDK(String appId) { this.appId = appId; }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId) {
        ThinkingAnalyticsSDK sdk = INSTANCES.get(appId);
        if (sdk == null) INSTANCES.put(appId, sdk = new ThinkingAnalyticsSDK(appId));
        return sdk;
    }

    public static ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        Log.i(TAG, "init " + config.appId + " " + config.serverUrl);
        return sharedInstance(null, config.appId);
    }

    public static void enableTrackLog(boolean enable) { Log.i(TAG, "enableTrackLog " + enable); }
    /**
     * Only the number of servers is logged. Unlike ThinkingData's SDK, this stub calibrates no
     * clock against them.
     */
    public static void calibrateTimeWithNtp(String... servers) { Log.i(TAG, "calibrateTimeWithNtp " + servers.length); }

    public void setSuperProperties(JSONObject properties) { Log.i(TAG, appId + " superProperties " + properties); }
    public void enableAutoTrack(List<AutoTrackEventType> types) { Log.i(TAG, appId + " autoTrack " + types); }
    public void track(String event, JSONObject properties) { Log.i(TAG, appId + " track " + event + " " + properties); }
    public void logout() { Log.i(TAG, appId + " logout"); }
}
