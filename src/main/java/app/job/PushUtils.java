/*
 * Static helpers for the push service. They read and write the stored account in the
 * "mipush_account" preferences, generate message IDs, and decide whether to post a build-dependent
 * notice task. They also encrypt tiny-data records into an append-only file and refresh pinned
 * ("top") notifications. getAccount caches the account in a static field on its first complete
 * read, and saveAccount hands the pending callback on after its write. writeTinyData encrypts with
 * the key from getTinyDataKey, so both depend on the same seed. updateTopNotification re-posts or
 * demotes a notification and then schedules a TopNotificationTask for it.
 */
package app.job;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.push.service.XMPushService;

import app.account.Account;
import app.callback.ServiceHolder;
import app.compat.ByteEncoder;
import app.compat.CryptoUtil;
import app.compat.DataUsageReport;
import app.compat.ImageTaskHolder;
import app.compat.ProtoMessage;
import app.compat.PushFileUtil;
import app.compat.PushManager;
import app.compat.PushMessage2;
import app.compat.PushPacket;
import app.compat.ReflectHelper;
import app.logging.ErrorReporter;
import app.task.TaskRunnable;
import app.util.PrimitiveHashHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class PushUtils {
    /**
     * Set only by getAccount once uuid, token and security are all present; nothing in this class
     * clears or replaces it.
     */
    public static Account account;
    /**
     * Random four-character prefix, created lazily by generateId on first use.
     */
    public static String idPrefix = "";
    /**
     * Appended to idPrefix and incremented on each generateId call.
     */
    public static long idCounter = 0;
    /**
     * When set, saveAccount passes its callback to the held service after writing the account.
     */
    public static ServiceHolder pendingCallback;
    public static final Object lock = new Object();

    /**
     * Shortens IDs for logs: a value of 32 or more characters becomes "BlockId_" plus everything
     * from index 8, so a 40-character ID keeps its last 32 characters; shorter, empty or null
     * values come back unchanged.
     */
    public static String filterRegId(String regId) {
        if (!TextUtils.isEmpty(regId) && regId.length() >= 32) {
            try {
                return "BlockId_" + regId.substring(8);
            } catch (Exception e) {
                ErrorReporter.warn("Exception occurred when filtering registration packet id for log. " + e);
                return "UnexpectedId";
            }
        } else {
            return regId;
        }
    }

    /**
     * Returns the cached account, or builds it from preferences when uuid, token and security are
     * all non-empty. If any of them is missing, it returns null without caching, so the next call
     * reads the preferences again. env_type defaults to 1, and the synchronized modifier keeps
     * concurrent first calls from creating two accounts.
     */
    public static synchronized Account getAccount(Context context) {
        if (account != null) {
            return account;
        } else {
            SharedPreferences prefs = context.getSharedPreferences("mipush_account", 0);
            String uuid = prefs.getString("uuid", null);
            String token = prefs.getString("token", null);
            String security = prefs.getString("security", null);
            String appId = prefs.getString("app_id", null);
            String appToken = prefs.getString("app_token", null);
            String packageName = prefs.getString("package_name", null);
            int envType = prefs.getInt("env_type", 1);
            if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(security)) {
                account = new Account(uuid, token, security, appId, appToken, packageName, envType);
                return account;
            } else {
                return null;
            }
        }
    }

    /**
     * The counter is concatenated unpadded, so prefix "ab12" yields "ab120", then "ab121", and so
     * on.
     */
    public static String generateId() {
        if (TextUtils.isEmpty(idPrefix)) {
            idPrefix = ByteEncoder.randomString(4);
        }

        return idPrefix + idCounter++;
    }

    public static String getAccountName(Context context) {
        Account acc = getAccount(context);
        if (acc != null) {
            String uuid = (String) acc.uuid;
            if (!TextUtils.isEmpty(uuid)) {
                String[] parts = uuid.split("@");
                if (parts.length > 0) {
                    return parts[0];
                }
            }
        }

        return null;
    }

    public static String addHbPrefix(String value) {
        return PrimitiveHashHelper.concat("HB_", value);
    }

    /**
     * commit blocks until the write finishes, so the preferences are stored before the pending
     * callback is passed on. The static account field is not touched here, so getAccount keeps
     * returning any instance it already cached.
     */
    public static void saveAccount(Context context, Account acc) {
        SharedPreferences.Editor editor = context.getSharedPreferences("mipush_account", 0).edit();
        editor.putString("uuid", (String) acc.uuid);
        editor.putString("security", (String) acc.security);
        editor.putString("token", (String) acc.token);
        editor.putString("app_id", (String) acc.appId);
        editor.putString("package_name", (String) acc.packageName);
        editor.putString("app_token", (String) acc.appToken);
        editor.putInt("env_type", acc.envType);
        editor.commit();
        ServiceHolder holder = pendingCallback;
        if (holder != null) {
            ((XMPushService) holder.service).j((IndexedCallback) holder.callback);
        }

    }

    /**
     * Reads miui.os.Build.IS_GLOBAL_BUILD by reflection; because the field is static, the
     * Boolean.FALSE argument is ignored. A missing class logs a warning and any other failure is
     * logged in full. Both cases count as a non-global build, so the task is then posted for every
     * package.
     */
    public static void showMiuiNotice(Context context, PushMessage2 message) {
        String packageName = message.packageName;
        AtomicLong counter = SequenceCounter.counter;
        boolean isGlobalBuild;
        try {
            isGlobalBuild = ProtoMessage.classForName(null, "miui.os.Build").getField("IS_GLOBAL_BUILD").getBoolean(Boolean.FALSE);
        } catch (Exception e) {
            if (e instanceof ClassNotFoundException) {
                ErrorReporter.warn("miui.os.Build ClassNotFound");
            } else {
                ErrorReporter.logException(e);
            }
            isGlobalBuild = false;
        }
        // Global builds only handle messages for the hybrid package
        if (!isGlobalBuild || "com.miui.hybrid".equals(packageName)) {
            PushManager.getInstance(context).post(new TaskRunnable(10, context, message, false), 0);
        }

    }

    /**
     * True only for a non-null packet whose report count equals 10 and which has a start time set.
     */
    public static boolean isTopNotification(PushPacket packet) {
        if (packet != null) {
            DataUsageReport report = packet.report;
            if (report.count == 10 && report.hasStartTime) {
                return true;
            }
        }

        return false;
    }

    // Derives the 16-byte AES key for the tiny data cache, creating a new seed when none is stored.
    public static byte[] getTinyDataKey(Context context) {
        ImageTaskHolder holder = ImageTaskHolder.getInstance(context);

        String seed;
        // First pass under the holder's lock prefers the in-memory registration key and falls back
        // to "td_key" in the "mipush" preferences, opened with mode 4 (MODE_MULTI_PROCESS).
        synchronized (holder) {
            seed = holder.getRegistrationKey();
            if (TextUtils.isEmpty(seed)) {
                SharedPreferences prefs = ((Context) holder.context).getSharedPreferences("mipush", 4);
                seed = prefs.getString("td_key", "");
            }
        }

        // The key is checked again under the lock, since another thread may have set one between
        // the two blocks. Only then is a 20-character random seed created, stored on the holder
        // and posted with TaskRunnable type 8 to the holder's handler.
        if (TextUtils.isEmpty(seed)) {
            ImageTaskHolder newHolder = ImageTaskHolder.getInstance(context);
            synchronized (newHolder) {
                seed = newHolder.getRegistrationKey();
                if (TextUtils.isEmpty(seed)) {
                    seed = ByteEncoder.randomString(20);
                    newHolder.setRegistrationKey(seed);
                    ((Handler) newHolder.handler).post(new TaskRunnable(8, newHolder, seed));
                }
            }
        }

        // Takes the first 16 bytes of the seed, zero-padding a shorter one, then overwrites the
        // first and last bytes, so from a seed of 16 or more bytes only bytes 1 to 14 carry
        // through.
        byte[] key = Arrays.copyOf(CryptoUtil.toBytes(seed), 16);
        key[0] = 68;
        key[15] = 84;
        return key;
    }

    // Encrypts the message and appends it, prefixed by its length, to the tiny data cache file.
    public static void writeTinyData(Context context, PushMessage2 message) {
        byte[] key = getTinyDataKey(context);
        BufferedOutputStream stream = null;
        try {
            byte[] data = PushFileUtil.serialize(message);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(PushFileUtil.iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // AES in CBC mode with PKCS5 padding and the fixed IV from PushFileUtil; mode 1 is
            // Cipher.ENCRYPT_MODE.
            cipher.init(1, keySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(data);
            if (encrypted == null || encrypted.length < 1) {
                ErrorReporter.info("TinyData write to cache file failed case encryption fail item:" + message.id + "  ts:" + System.currentTimeMillis());
                return;
            }
            // A record whose ciphertext exceeds 30720 bytes (30 KiB) is dropped, not split, and
            // the file is never opened for it.
            if (encrypted.length > 30720) {
                ErrorReporter.info("TinyData write to cache file failed case too much data content item:" + message.id + "  ts:" + System.currentTimeMillis());
                return;
            }
            // Each record is appended as a 4-byte length from ByteEncoder.intToBytes followed by
            // the ciphertext. For example, a 100-byte serialized message pads to 112 ciphertext
            // bytes, so 116 bytes are appended.
            File file = new File(context.getFilesDir(), "tiny_data.data");
            stream = new BufferedOutputStream(new FileOutputStream(file, true));
            stream.write(ByteEncoder.intToBytes(encrypted.length));
            stream.write(encrypted);
            stream.flush();
        } catch (IOException e) {
            ErrorReporter.error("TinyData write to cache file failed cause io exception item:" + message.id, e);
        } catch (Exception e) {
            ErrorReporter.error("TinyData write to cache file  failed item:" + message.id, e);
        } finally {
            PushFileUtil.close(stream);
        }
    }

    /**
     * Does nothing unless context is non-null and packageName and messageId are non-empty. With no
     * notification passed in, it searches the package's active notifications for one with the same
     * id and a matching "message_id" extra. A passed-in notification is used only if its own
     * "message_id" matches.
     */
    public static void updateTopNotification(Context context, String packageName, int notifyId, String messageId, Notification notification) {
        if (context != null) {
            if (!TextUtils.isEmpty(packageName)) {
                if (!TextUtils.isEmpty(messageId)) {
                    NotificationManagerHelper manager = NotificationManagerHelper.getInstance(context, packageName);
                    Notification target = null;
                    if (notification == null) {
                        List list = manager.getActiveNotifications();
                        if (list != null) {
                            Iterator iterator = list.iterator();

                            while (iterator.hasNext()) {
                                StatusBarNotification statusBarNotification = (StatusBarNotification) iterator.next();
                                Notification candidate = statusBarNotification.getNotification();
                                String candidateId = candidate.extras.getString("message_id");
                                if (notifyId == statusBarNotification.getId() && messageId.equals(candidateId)) {
                                    target = candidate;
                                    break;
                                }
                            }
                        }
                    } else if (messageId.equals(notification.extras.getString("message_id"))) {
                        target = notification;
                    }

                    if (target != null) {
                        // Only a notification found in the active list is re-posted below; a
                        // supplied one just gets its next update scheduled.
                        boolean passedIn = notification != null;
                        // Sets mGroupAlertBehavior to 1 (Notification.GROUP_ALERT_SUMMARY) by
                        // reflection, searching the class and then its superclasses for the field.
                        // If no class declares it or the set fails, the exception is only logged
                        // and processing continues.
                        if (target.getGroupAlertBehavior() != 1) {
                            Integer alertBehavior = 1;
                            HashMap fieldCache = ReflectHelper.cache;
                            try {
                                Field field = null;
                                Class clazz = target.getClass();
                                // Walk up the class hierarchy until the field is found
                                while (field == null) {
                                    try {
                                        field = clazz.getDeclaredField("mGroupAlertBehavior");
                                    } catch (NoSuchFieldException e) {
                                        clazz = clazz.getSuperclass();
                                    }
                                    // Reaching the top of the hierarchy without finding the field
                                    // ends the loop by throwing into the catch below.
                                    if (clazz == null) {
                                        throw new NoSuchFieldException();
                                    }
                                }
                                field.setAccessible(true);
                                field.set(target, alertBehavior);
                            } catch (Exception e) {
                                Log.w("JavaCalls", "Meet exception when call setField 'mGroupAlertBehavior' in " + target + ", " + e);
                            }
                        }

                        long now = System.currentTimeMillis();
                        // Missing extras read as 0. Frequency and period are in seconds, as the
                        // conversion to endTime shows.
                        long originalWhen = target.extras.getLong("mipush_org_when", 0L);
                        int frequency = target.extras.getInt("mipush_n_top_fre", 0);
                        int period = target.extras.getInt("mipush_n_top_prd", 0);
                        // A period of 0, or one shorter than the frequency, skips both re-posting
                        // and rescheduling.
                        if (period > 0 && period >= frequency) {
                            long endTime = (long) (period * 1000) + originalWhen;
                            int delay;
                            // Delay in seconds is 0 unless now lies strictly between originalWhen
                            // and endTime. Inside that window it is the remaining seconds capped
                            // at the frequency, or the whole period when frequency is 0. For
                            // example, posted 100 s ago with period 300 and frequency 60 leaves
                            // 200 s, so the delay is 60; with frequency 0 it would be 300.
                            if (originalWhen >= now || now >= endTime) {
                                delay = 0;
                            } else if (frequency > 0) {
                                delay = (int) Math.min((endTime - now) / 1000L, (long) frequency);
                            } else {
                                delay = period;
                            }

                            if (!passedIn) {
                                // While the top period lasts, the same notification is re-posted
                                // with when set to now.
                                if (delay > 0) {
                                    target.when = now;
                                    ErrorReporter.info("update top notification: " + messageId);
                                    manager.showNotification(notifyId, target);
                                } else {
                                    // Once the period has passed, the notification is rebuilt with
                                    // priority 0, the four top extras are stripped, and it is
                                    // re-posted as an ordinary notification. A later call then
                                    // reads a period of 0 and stops.
                                    Notification.Builder builder = Notification.Builder.recoverBuilder(context, target);
                                    builder.setPriority(0);
                                    builder.setWhen(now);
                                    Bundle extras = builder.getExtras();
                                    if (extras != null) {
                                        extras.remove("mipush_n_top_flag");
                                        extras.remove("mipush_org_when");
                                        extras.remove("mipush_n_top_fre");
                                        extras.remove("mipush_n_top_prd");
                                        builder.setExtras(extras);
                                    }

                                    ErrorReporter.info("update top notification to common: " + messageId);
                                    manager.showNotification(notifyId, builder.build());
                                }
                            }

                            // Cancels any job under "n_top_update_<notifyId>_<messageId>" before
                            // scheduling a TopNotificationTask for the same notification with the
                            // computed delay.
                            if (delay > 0) {
                                ErrorReporter.info("schedule top notification next update delay: " + delay);
                                String jobId = "n_top_update_" + notifyId + "_" + messageId;
                                PushManager.getInstance(context).cancel(jobId);
                                PushManager.getInstance(context).schedule(new TopNotificationTask(context, messageId, packageName, notifyId), delay);
                            }

                        }
                    }
                }
            }
        }
    }
}
