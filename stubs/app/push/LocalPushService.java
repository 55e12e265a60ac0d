// Stand-in for the Xiaomi push service and its servers, running on this machine: it hands an app a
// registration id and delivers messages to the app's MessageCallback with the intents the SDK uses.
package app.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class LocalPushService {
    private static final AtomicInteger nextNotifyId = new AtomicInteger(1);

    private LocalPushService() {
    }

    /** Keeps the registration id of an app id; a new app id gets a new registration id. */
    public static void register(Context context, String appId, String appKey) {
        AppInfoStore store = AppInfoStore.getInstance(context);
        AppInfo info = store.appInfo;
        String regId = appId.equals(info.appId) && !TextUtils.isEmpty(info.regId) ? info.regId
                : UUID.randomUUID().toString().replace("-", "");
        store.update(appId, appKey, regId);
        MiCommandMessage command = new MiCommandMessage();
        command.command = "register";
        command.commandArguments = new ArrayList<>(Collections.singletonList(regId));
        command.resultCode = 0L;
        send(context, new Intent(MessageCallback.ACTION).putExtra("message_type", MessageCallback.TYPE_COMMAND)
                .putExtra("key_command", command));
    }

    /**
     * Delivers a message to a registered app that accepts messages now; content is the JSON the
     * sender gave. Returns the message delivered, or null.
     */
    public static MiNotificationMessage sendMessage(Context context, String messageId, String content, boolean passThrough) {
        AppInfoStore store = AppInfoStore.getInstance(context);
        if (!store.appInfo.isValid() || store.isPaused()) {
            return null;
        }
        MiNotificationMessage message = new MiNotificationMessage();
        message.messageId = messageId;
        message.notifyId = nextNotifyId.getAndIncrement();
        message.content = content;
        message.passThrough = passThrough;
        message.notified = !passThrough;
        message.arrived = true;
        send(context, new Intent(MessageCallback.ACTION).putExtra("message_type", MessageCallback.TYPE_ARRIVED)
                .putExtra("key_message", message));
        return message;
    }

    /** Reports that the user tapped a message the service showed. */
    public static void clickMessage(Context context, MiNotificationMessage message) {
        send(context, new Intent(MessageCallback.ACTION).putExtra("message_type", MessageCallback.TYPE_CLICKED)
                .putExtra("key_message", message));
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
