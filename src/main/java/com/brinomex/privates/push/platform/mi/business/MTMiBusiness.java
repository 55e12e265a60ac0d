/*
 * Connects the app.push client to the shared privates push layer through one lazily created
 * singleton. init reads the app id and key from the config bundle or from manifest metadata,
 * checks device support, registers, and forwards any stored registration id as a token. The
 * isSupport flag it sets gates turnOnPush, turnOffPush and clearNotification, so init must run
 * first. Incoming notifications, tokens and status reports are all packed into Bundles and sent to
 * the main process with platform byte 1, and onNode carries the numeric status codes.
 */
package com.brinomex.privates.push.platform.mi.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinomex.privates.common.api.MTCommonPrivatesApi;
import com.brinomex.privates.common.global.MTGlobal;
import com.brinomex.privates.common.log.MTCommonLog;
import com.brinomex.privates.push.api.MTPushPrivatesApi;
import com.brinomex.privates.push.api.NotificationMessage;
import com.brinomex.privates.push.api.PlatformTokenMessage;
import com.brinomex.privates.push.utils.NotificationUtil;

import app.push.AppInfoStore;
import app.push.MiNotificationMessage;
import app.push.MiPushApi;
import app.push.MiPushClient;

import helpers.PrimitiveHashHelper;

import org.json.JSONObject;

public class MTMiBusiness {
    private static final String TAG = "MTMiBusiness";
    private static final String XIAOMI_APPID = "XIAOMI_APPID";
    private static final String XIAOMI_APPKEY = "XIAOMI_APPKEY";
    /**
     * Set only by init: true once the client reports support, and false when it does not or when
     * init throws. An early return for a missing id or key leaves it at its previous value, which
     * is false on a fresh instance.
     */
    private boolean isSupport;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile MTMiBusiness instance;

    public static MTMiBusiness getInstance() {
        if (null == MTMiBusiness.instance) {
            synchronized (MTMiBusiness.class) {
                // The second check inside the lock keeps two racing threads from each creating an
                // instance.
                if (null == MTMiBusiness.instance) {
                    MTMiBusiness.instance = new MTMiBusiness();
                }
            }
        }
        return MTMiBusiness.instance;
    }

    public void init(Context context, Bundle bundle) {
        try {
            // Both credentials must be non-empty before support is checked; if either is missing,
            // init ends without reporting a node status.
            String xiaomiAppId = getAppId(context, bundle);
            if (TextUtils.isEmpty(xiaomiAppId)) {
                MTCommonLog.e(TAG, "not support xiaomi push, xiaomi appId is empty");
                return;
            }
            String xiaomiAppKey = getAppKey(context, bundle);
            if (TextUtils.isEmpty(xiaomiAppKey)) {
                MTCommonLog.e(TAG, "not support xiaomi push, xiaomi appKey is empty");
                return;
            }
            this.isSupport = MiPushApi.getInstance(context).isSupported();
            if (!this.isSupport) {
                MTCommonLog.e(TAG, "not support xiaomi push");
                // Reports unsupported as action 3002, status 0, type 3900, from 1; onNode stores
                // these under the code, mCode, type and from keys.
                this.onNode(context, 3002, 0, 3900, 1);
                return;
            }
            MTCommonLog.d(TAG, "support xiaomi push");
            // Registration is requested before the stored id is read. When no id is stored yet,
            // the id can still arrive later through MTMiCallback, which calls onToken with from 2.
            MiPushClient.registerPush(context, xiaomiAppId, xiaomiAppKey);
            // The stored regId counts only when appInfo.isValid(); otherwise token is null and the
            // empty check below reports failure.
            String token = AppInfoStore.getInstance(context).appInfo.isValid()
                    ? AppInfoStore.getInstance(context).appInfo.regId : null;
            if (TextUtils.isEmpty(token)) {
                MTCommonLog.d(TAG, "onTokenFailed:get token is empty");
                this.onNode(context, 3003, 1, 3900, 1);
                return;
            }
            MTCommonLog.d(TAG, "onTokenSuccess:get token is " + token);
            // Code 1 marks a token found during init, while 2 marks one delivered by the register
            // callback.
            this.onToken(context, token, 1);
        } catch (Throwable throwable) {
            // Any failure, including one thrown from onToken or onNode, disables the push toggles
            // and clearNotification.
            this.isSupport = false;
            MTCommonLog.e(TAG, "init failed " + throwable.getMessage());
        }
    }

    public void turnOnPush(Context context) {
        try {
            if (this.isSupport) {
                // Passes 23 and 59 to setAcceptTime, while turnOffPush passes 0 and 0; both calls
                // are skipped silently until init has set isSupport.
                MiPushClient.setAcceptTime(context, 23, 59);
                this.onNode(context, 3101, 0, 3902, 0);
            }
        } catch (Throwable throwable) {
            PrimitiveHashHelper.logFailure(throwable, new StringBuilder("turnOnPush failed "), TAG);
        }
    }

    public void turnOffPush(Context context) {
        try {
            if (this.isSupport) {
                MiPushClient.setAcceptTime(context, 0, 0);
                // Reported as action 3102 with type 3903, paired with turnOnPush's 3101 and 3902.
                this.onNode(context, 3102, 0, 3903, 0);
            }
        } catch (Throwable throwable) {
            PrimitiveHashHelper.logFailure(throwable, new StringBuilder("turnOffPush failed "), TAG);
        }
    }

    public void clearNotification(Context context, Bundle bundle) {
        try {
            if (this.isSupport) {
                // getInt yields 0 when the key is absent; a null bundle throws here, and the catch
                // below only logs it.
                int notificationId = bundle.getInt("notification_id");
                MiPushApi.getInstance(context).clearNotification(notificationId, 0);
            }
        } catch (Throwable throwable) {
            PrimitiveHashHelper.logFailure(throwable, new StringBuilder("clearNotification failed "), TAG);
        }
    }

    /**
     * Prefers the XIAOMI_APPID entry of the bundle, then falls back to manifest metadata, and
     * drops the first three characters of whichever value is used; for example, a value of length
     * 10 yields its last 7 characters.
     */
    private String getAppId(Context context, Bundle bundle) {
        String appId = null;
        try {
            if (bundle != null && bundle.containsKey(XIAOMI_APPID)) {
                String configAppId = bundle.getString(XIAOMI_APPID);
                if (TextUtils.isEmpty(configAppId)) {
                    MTCommonLog.w(TAG, "api config : " + XIAOMI_APPID + " - not empty !");
                } else {
                    // A non-empty value shorter than three characters makes substring throw; the
                    // catch then returns null and skips the metadata fallback.
                    appId = configAppId.substring(3);
                }
            }
            // Also reached when the bundle entry was present but empty, so an empty config entry
            // falls back to metadata after the warning.
            if (TextUtils.isEmpty(appId)) {
                String metaAppId = MTGlobal.getMetaData(context, XIAOMI_APPID);
                if (!TextUtils.isEmpty(metaAppId)) {
                    return metaAppId.substring(3);
                }
            }
            return appId;
        } catch (Throwable throwable) {
            PrimitiveHashHelper.logError(" config info error: " + XIAOMI_APPID + " - ", TAG, throwable);
        }
        return appId;
    }

    /**
     * Uses the same lookup order, three-character trim and failure behaviour as getAppId, applied
     * to XIAOMI_APPKEY.
     */
    private String getAppKey(Context context, Bundle bundle) {
        String appKey = null;
        try {
            if (bundle != null && bundle.containsKey(XIAOMI_APPKEY)) {
                String configAppKey = bundle.getString(XIAOMI_APPKEY);
                if (TextUtils.isEmpty(configAppKey)) {
                    MTCommonLog.w(TAG, "api config : " + XIAOMI_APPKEY + " - not empty !");
                } else {
                    appKey = configAppKey.substring(3);
                }
            }
            if (TextUtils.isEmpty(appKey)) {
                String metaAppKey = MTGlobal.getMetaData(context, XIAOMI_APPKEY);
                if (!TextUtils.isEmpty(metaAppKey)) {
                    return metaAppKey.substring(3);
                }
            }
            return appKey;
        } catch (Throwable throwable) {
            PrimitiveHashHelper.logError(" config info error: " + XIAOMI_APPKEY + " - ", TAG, throwable);
        }
        return appKey;
    }

    /**
     * Parses the content as JSON. Only when it has a message id and an m_content object does it
     * build a NotificationMessage and send it to the main process under the given action;
     * otherwise it returns without sending. MTMiCallback passes 3002 for arrival and 3003 for a
     * click, and the action also picks the log label.
     */
    public void onNotificationMessage(Context context, int action, MiNotificationMessage miMessage) {
        try {
            String content = miMessage.content;
            boolean passThrough = miMessage.passThrough;
            MTCommonLog.d(TAG, "onNotificationMessage:" + miMessage.toString());
            if (!TextUtils.isEmpty(content)) {
                JSONObject nodeObject = new JSONObject(content);
                switch (action) {
                    case 3002:
                        MTCommonLog.d(TAG, "onNotificationMessageArrived:" + MTCommonLog.toLogString(nodeObject));
                        break;
                    case 3003:
                        MTCommonLog.d(TAG, "onNotificationMessageClicked:" + MTCommonLog.toLogString(nodeObject));
                        break;
                    default:
                        MTCommonLog.d(TAG, "onNotificationMessage:" + MTCommonLog.toLogString(nodeObject));
                        break;
                }
                String messageId = NotificationUtil.getMessageId(nodeObject);
                if (!TextUtils.isEmpty(messageId)) {
                    JSONObject mContentObject = nodeObject.optJSONObject("m_content");
                    if (null != mContentObject) {
                        String title = mContentObject.optString("n_title");
                        String contentText = mContentObject.optString("n_content");
                        // Foreground display is always set to "0" for messages on this path.
                        String showForeground = "0";
                        JSONObject extras = mContentObject.optJSONObject("n_extras");
                        Bundle bundle = NotificationUtil.convertJsonToBundle(extras);
                        NotificationMessage message = new NotificationMessage()
                            .setMessageId(messageId)
                            .setPlatform((byte) 1)
                            .setPlatformMessageId(miMessage.messageId)
                            .setNotificationId(miMessage.notifyId)
                            .setTitle(title)
                            .setContent(contentText)
                            .setDisplayForeground(showForeground)
                            .setExtras(bundle);
                        Bundle bundleMessage = new Bundle();
                        bundleMessage.putParcelable("message", message);
                        // Initializes the push API before handing the bundle to the main process,
                        // as onToken does.
                        MTPushPrivatesApi.init(context);
                        MTCommonPrivatesApi.sendMessageToMainProcess(context.getApplicationContext(), action, bundleMessage);
                        // Non-passthrough messages are sent a second time under type 3303 with the
                        // same bundle, so they reach the main process twice.
                        if (!passThrough) {
                            MTCommonPrivatesApi.sendMessageToMainProcess(context.getApplicationContext(), 3303, bundleMessage);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Malformed JSON content also ends here and is only logged.
            PrimitiveHashHelper.logFailure(throwable, new StringBuilder("onNotificationMessage failed "), TAG);
        }
    }

    /**
     * Has no try/catch, so an exception from the send reaches the caller; init catches it, but the
     * callbacks in MTMiCallback do not.
     */
    public void onToken(Context context, String token, int code) {
        if (TextUtils.isEmpty(token)) {
            MTCommonLog.d(TAG, "onToken:token is empty");
            return;
        }
        PlatformTokenMessage tokenMessage = new PlatformTokenMessage()
            .setPlatform((byte) 1)
            .setToken(token);
        Bundle bundle = new Bundle();
        bundle.putParcelable("message", tokenMessage);
        MTPushPrivatesApi.init(context);
        // Sends the token under type 3021, then reports success through onNode as action 3008,
        // status 0, type 3901, with code passed as from.
        MTCommonPrivatesApi.sendMessageToMainProcess(context.getApplicationContext(), 3021, bundle);
        this.getInstance().onNode(context, 3008, 0, 3901, code);
    }

    /**
     * Packs a status report for the main process under type 3022. The keys differ from the
     * parameter names: action goes under code, status under mCode and code under type. Unlike the
     * other senders, it passes the context as given rather than its application context.
     */
    public void onNode(Context context, int action, int status, int code, int from) {
        Bundle bundle = new Bundle();
        bundle.putByte("platform", (byte) 1);
        bundle.putInt("code", action);
        bundle.putInt("mCode", status);
        bundle.putInt("type", code);
        bundle.putInt("from", from);
        MTCommonPrivatesApi.sendMessageToMainProcess(context, 3022, bundle);
    }
}
