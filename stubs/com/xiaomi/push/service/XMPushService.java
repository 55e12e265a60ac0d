// Stand-in for the Xiaomi MiPush SDK's push service (not served here). On this machine
// app.push.LocalPushService delivers messages without a connection, so the service only keeps
// whether it was told to disconnect, and why.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XMPushService extends Service {
    public int disconnectReason = -1;
    public Exception disconnectCause;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Disconnects for the given reason code; cause is the error behind it, or null. */
    public void f(int reason, Exception cause) {
        disconnectReason = reason;
        disconnectCause = cause;
    }
}
