// Stand-in for the Xiaomi MiPush SDK's stored app registration (not served here; the decompiled
// code names it app.push.AppInfo).
package app.push;

import android.text.TextUtils;

public class AppInfo {
    public String appId;
    public String appToken;
    public String regId;

    /** A registration counts once the app id, token and registration id are all known. */
    public boolean isValid() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appToken) && !TextUtils.isEmpty(regId);
    }
}
