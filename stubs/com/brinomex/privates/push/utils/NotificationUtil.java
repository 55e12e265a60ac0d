// Stand-in for the MT push SDK's NotificationUtil (renamed com.brinomex; not served here).
package com.brinomex.privates.push.utils;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.Iterator;

public final class NotificationUtil {
    private NotificationUtil() {
    }

    /** The MT message id of a pushed message, under "msg_id"; empty when absent. */
    public static String getMessageId(JSONObject message) {
        return message.optString("msg_id");
    }

    /** Each extra becomes a string entry; null gives an empty bundle. */
    public static Bundle convertJsonToBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, json.optString(key));
            }
        }
        return bundle;
    }
}
