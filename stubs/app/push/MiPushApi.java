// Stand-in for the Xiaomi MiPush SDK's internal client (not served here; the decompiled code names
// it app.push.MiPushApi).
package app.push;

import android.app.NotificationManager;
import android.content.Context;

public class MiPushApi {
    private final Context context;

    private MiPushApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MiPushApi getInstance(Context context) {
        return new MiPushApi(context);
    }

    /** LocalPushService runs on every device here. */
    public boolean isSupported() {
        return true;
    }

    public void clearNotification(int notifyId, int unused) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifyId);
    }
}
