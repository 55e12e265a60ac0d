// Stand-in for the Xiaomi MiPush SDK's PushMessageReceiver (not served here; the decompiled code
// names it app.push.MessageCallback). The push service sends it "com.xiaomi.mipush.RECEIVE_MESSAGE"
// intents; it hands each one to the matching callback.
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MessageCallback extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final int TYPE_ARRIVED = 1;
    public static final int TYPE_CLICKED = 2;
    public static final int TYPE_COMMAND = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getIntExtra("message_type", 0)) {
            // Every arrived message goes to onNotificationMessageArrived in this stub,
            // pass-through ones included, unlike the MiPush PushMessageReceiver, which hands
            // pass-through messages to onReceivePassThroughMessage instead.
            case TYPE_ARRIVED:
                onNotificationMessageArrived(context, (MiNotificationMessage) intent.getSerializableExtra("key_message"));
                break;
            case TYPE_CLICKED:
                onNotificationMessageClicked(context, (MiNotificationMessage) intent.getSerializableExtra("key_message"));
                break;
            case TYPE_COMMAND:
                MiCommandMessage command = (MiCommandMessage) intent.getSerializableExtra("key_command");
                onCommandResult(context, command);
                if ("register".equals(command.command)) {
                    onReceiveRegisterResult(context, command);
                }
                break;
        }
    }

    public void onNotificationMessageArrived(Context context, MiNotificationMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiNotificationMessage message) {
    }

    public void onCommandResult(Context context, MiCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiCommandMessage message) {
    }
}
