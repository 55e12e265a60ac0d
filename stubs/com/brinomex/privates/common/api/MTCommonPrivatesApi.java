// Stand-in for the MT push SDK's MTCommonPrivatesApi (renamed com.brinomex; not served here). The
// vendor plug-ins send their events here; this stand-in runs in the app's one process and acts on
// them: a token becomes the registration id, an arrived message is shown, a clicked one opens the
// app. Every event is kept in sentMessages.
package com.brinomex.privates.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.brinomex.privates.core.api.MTCorePrivatesApi;
import com.brinomex.privates.push.api.MTPushPrivatesApi;
import com.brinomex.privates.push.api.NotificationMessage;
import com.brinomex.privates.push.api.PlatformTokenMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MTCommonPrivatesApi {
    /** Sent to the app's own package when the registration id is known; extra "registration_id". */
    public static final String ACTION_REGISTRATION = "com.brinomex.privates.intent.REGISTRATION";
    public static final List<Pair<Integer, Bundle>> sentMessages = new CopyOnWriteArrayList<>();

    private MTCommonPrivatesApi() {
    }

    public static void sendMessageToMainProcess(Context context, int what, Bundle bundle) {
        sentMessages.add(new Pair<>(what, bundle));
        bundle.setClassLoader(MTCommonPrivatesApi.class.getClassLoader());
        switch (what) {
            case 3021: {
                PlatformTokenMessage token = bundle.getParcelable("message");
                MTCorePrivatesApi.setRegistrationId(context, token.getToken());
                context.sendBroadcast(new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName())
                        .putExtra("registration_id", token.getToken()));
                break;
            }
            case 3002:
                MTPushPrivatesApi.showNotification(context, (NotificationMessage) bundle.getParcelable("message"));
                break;
            case 3003: {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launch != null) {
                    NotificationMessage message = bundle.getParcelable("message");
                    context.startActivity(launch.putExtra(MTPushPrivatesApi.EXTRA_MESSAGE, message)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            }
            default:
                break;
        }
    }
}
