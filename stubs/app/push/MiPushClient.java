// Stand-in for the Xiaomi MiPush SDK's MiPushClient (not served here; the decompiled code names it
// app.push.MiPushClient). It registers with LocalPushService, the push service on this machine.
package app.push;

import android.content.Context;

public class MiPushClient {
    public static Context appContext;

    public static void registerPush(Context context, String appId, String appKey) {
        appContext = context.getApplicationContext();
        LocalPushService.register(appContext, appId, appKey);
    }

    /** Messages are accepted from 00:00 until the given time; 00:00 accepts none. */
    public static void setAcceptTime(Context context, int endHour, int endMinute) {
        AppInfoStore.getInstance(context).setPaused(endHour == 0 && endMinute == 0);
    }
}
