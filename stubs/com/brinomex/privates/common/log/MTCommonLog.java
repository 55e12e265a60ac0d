// Stand-in for the MT push SDK's log (renamed com.brinomex; not served here). Debug lines are
// written only in debug mode (MTCorePrivatesApi.configDebugMode).
package com.brinomex.privates.common.log;

import android.util.Log;

import com.brinomex.privates.core.api.MTCorePrivatesApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class MTCommonLog {
    private MTCommonLog() {
    }

    public static void d(String tag, String msg) {
        if (MTCorePrivatesApi.INSTANCE.getDebugMode()) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static String toLogString(JSONObject object) {
        if (object == null) {
            return "null";
        }
        try {
            return object.toString(2);
        } catch (JSONException e) {
            return object.toString();
        }
    }
}
