// Stand-in for the Xiaomi MiPush SDK's registration store (not served here; the decompiled code
// names it app.push.AppInfoStore): the AppInfo kept in the app's preferences.
package app.push;

import android.content.Context;
import android.content.SharedPreferences;

public class AppInfoStore {
    private static AppInfoStore instance;
    public final Context context;
    public final AppInfo appInfo = new AppInfo();

    private AppInfoStore(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences prefs = getPrefs(this.context);
        appInfo.appId = prefs.getString("appId", null);
        appInfo.appToken = prefs.getString("appToken", null);
        appInfo.regId = prefs.getString("regId", null);
    }

    public static synchronized AppInfoStore getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppInfoStore(context);
        }
        return instance;
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    public void update(String appId, String appToken, String regId) {
        appInfo.appId = appId;
        appInfo.appToken = appToken;
        appInfo.regId = regId;
        getPrefs(context).edit().putString("appId", appId).putString("appToken", appToken)
                .putString("regId", regId).apply();
    }

    public boolean isPaused() {
        return getPrefs(context).getBoolean("paused", false);
    }

    public void setPaused(boolean paused) {
        getPrefs(context).edit().putBoolean("paused", paused).apply();
    }
}
