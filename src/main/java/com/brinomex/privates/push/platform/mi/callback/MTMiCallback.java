/*
 * Receives callbacks from the app.push client and forwards them to the MTMiBusiness singleton.
 * Arrivals and clicks go to onNotificationMessage with action 3002 or 3003. Register results
 * become either a token through onToken or a failure report through onNode, both with from 2, and
 * commands other than register are ignored.
 */
package com.brinomex.privates.push.platform.mi.callback;

import android.content.Context;
import android.text.TextUtils;

import com.brinomex.privates.common.log.MTCommonLog;
import com.brinomex.privates.push.api.MTPushPrivatesApi;
import com.brinomex.privates.push.platform.mi.business.MTMiBusiness;

import app.push.MessageCallback;
import app.push.MiCommandMessage;
import app.push.MiNotificationMessage;

import java.util.List;

public class MTMiCallback extends MessageCallback {
    private static final String TAG = "MTMiCallback";

    public MTMiCallback() {
    }

    /**
     * Returns a new callback on every call; the class holds no state, so instances are
     * interchangeable.
     */
    public static MessageCallback getPushMessageReceiver() {
        return new MTMiCallback();
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiNotificationMessage miMessage) {
        MTMiBusiness.getInstance()
            .onNotificationMessage(context, 3002, miMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiNotificationMessage miMessage) {
        // Clicks are forwarded only when the SDK version name starts with "3"; otherwise they are
        // dropped.
        if (MTPushPrivatesApi.SDK_VERSION_NAME.startsWith("3")) {
            MTMiBusiness.getInstance()
                .onNotificationMessage(context, 3003, miMessage);
        }
    }

    @Override
    public void onCommandResult(Context context, MiCommandMessage miCommandMessage) {
        String action = miCommandMessage.command;
        List<String> arguments = miCommandMessage.commandArguments;
        // A missing or short argument list yields null rather than throwing; the first argument
        // carries the registration id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(action)) {
            // resultCode is a long compared with 0L; on failure it is cast to int for the mCode
            // field, which keeps only its low 32 bits.
            if (miCommandMessage.resultCode == 0L) {
                if (TextUtils.isEmpty(cmdArg1)) {
                    MTCommonLog.d(TAG, "onTokenFailed:callback token is empty");
                    // A success without an id is reported with status 2 under the same action 3004
                    // used for an error result.
                    MTMiBusiness.getInstance().onNode(context, 3004, 2, 3900, 2);
                } else {
                    MTCommonLog.d(TAG, "onTokenSuccess:onCommandResult callback token is " + cmdArg1);
                    MTMiBusiness.getInstance().onToken(context, cmdArg1, 2);
                }
            } else {
                MTMiBusiness.getInstance()
                    .onNode(context, 3004, (int) miCommandMessage.resultCode, 3900, 2);
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiCommandMessage miCommandMessage) {
        String action = miCommandMessage.command;
        List<String> arguments = miCommandMessage.commandArguments;
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(action)) {
            if (miCommandMessage.resultCode == 0L) {
                // 注册成功
                if (TextUtils.isEmpty(cmdArg1)) {
                    MTCommonLog.d(TAG, "onTokenFailed:callback token is empty");
                    MTMiBusiness.getInstance()
                        .onNode(context, 3004, 2, 3900, 2);
                } else {
                    // 注册成功
                    MTCommonLog.d(TAG, "onTokenSuccess:onReceiveRegisterResult callback token is " + cmdArg1);
                    MTMiBusiness.getInstance().onToken(context, cmdArg1, 2);
                }
            } else {
                // 注册失败
                MTMiBusiness.getInstance().onNode(context, 3004, (int) miCommandMessage.resultCode, 3900, 2);
            }
        }
    }
}
