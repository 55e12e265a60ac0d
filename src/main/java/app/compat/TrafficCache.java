/*
 * Collects per-package traffic records in a shared in-memory list and hands them to a delayed
 * database write. recordTraffic scales the byte count, builds a TrafficRecord and merges it into
 * the list through addRecord while holding lock. The first record added to an empty list posts a
 * TrafficWriteTask five seconds later, and that task drains the list under the same lock.
 */
package app.compat;

import android.content.Context;
import android.text.TextUtils;

import app.db.TrafficDbHelper;
import app.task.TaskRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TrafficCache {
    /**
     * -1 means unknown. This file only reassigns it while it is -1, reading the value from
     * PushType.getActiveNetwork.
     */
    public static volatile int networkType = -1;
    public static long lastWriteTime = System.currentTimeMillis();
    public static final Object lock = new Object();
    public static final List<TrafficRecord> records =
            Collections.synchronizedList(new ArrayList<>());
    public static final CaptchaResetAction handler = new CaptchaResetAction(0);
    public static final String processTag = "";
    public static TrafficDbHelper dbHelper = null;

    public static void recordTraffic(Context context, String packageName, long bytes,
            boolean rcv, boolean isChunk, long messageTs) {
        if (networkType == -1) {
            TextViewHolder networkInfo = PushType.getActiveNetwork();
            networkType = networkInfo == null ? -1 : networkInfo.getNetworkType();
        }
        int type = networkType;

        // A received chunk that arrives more than 30 s after the previous one and has over 1024
        // bytes is doubled, so 2000 becomes 4000. All other cases scale by 13/10 on type 0 and by
        // 11/10 otherwise, with integer division: 1000 becomes 1300 or 1100.
        if (rcv && isChunk) {
            long lastTs = lastWriteTime;
            lastWriteTime = messageTs;
            long interval = messageTs - lastTs;

            if (interval > 30 * 1000 && bytes > 1024) {
                bytes = 2 * bytes;
            } else {
                bytes = (bytes *  (type == 0 ? 13 : 11)) / 10;
            }
        } else {
            bytes = (bytes *  (type == 0 ? 13 : 11)) / 10;
        }

        // A record is kept only when the context's package equals a fixed package name and
        // packageName is non-empty and different from it. The scaling and the lastWriteTime update
        // above have already happened by this point.
        if (context == null || TextUtils.isEmpty(packageName) || !"com.xiaomi.xmsf".equals(context.getPackageName())) {
            return;
        }

        if ("com.xiaomi.xmsf".equals(packageName)) {
            return;
        }

        if (networkType == -1) {
            TextViewHolder networkInfo = PushType.getActiveNetwork();
            networkType = networkInfo == null ? -1 : networkInfo.getNetworkType();
        }
        int currentType = networkType;

        if (-1 == currentType) {
            return;
        }

        boolean wasEmpty;
        // wasEmpty is read under the same lock TrafficWriteTask uses to drain the list, so the
        // scheduling decision matches the list state.
        synchronized (lock) {
            wasEmpty = records.isEmpty();
            String ui_item = "";
            if (currentType == 0) {
                synchronized (TrafficCache.class) {
                    ui_item = processTag;
                    if (TextUtils.isEmpty(ui_item)) {
                        ui_item = "";
                    }
                }
            }

            TrafficRecord record = new TrafficRecord();
            record.packageName = packageName;
            record.messageTs = messageTs;
            record.networkType = currentType;
            record.rcv = rcv ? 1 : 0;
            record.imsi = ui_item;
            record.bytes = bytes;
            addRecord(record);
        }

        // the first record of a batch schedules the database write
        if (wasEmpty) {
            CaptchaResetAction pool = handler;
            TrafficWriteTask task = new TrafficWriteTask(context, 1);
            pool.handler.postDelayed(new TaskRunnable(3, pool, task), 5000L);
        }
    }

    /**
     * Must be called while holding lock, because it iterates records. An existing record with the
     * same package, imsi, network type and direction, and a timestamp within 5000 ms, absorbs the
     * bytes. For example, entries at 1000 and 4000 merge and keep timestamp 1000.
     */
    public static void addRecord(TrafficRecord source) {
        for (TrafficRecord record : records) {
            if (TextUtils.equals(source.packageName, record.packageName) && TextUtils.equals(source.imsi, record.imsi)) {
                if (source.networkType == record.networkType && source.rcv == record.rcv && Math.abs(source.messageTs - record.messageTs) <= 5000) {
                    record.bytes += source.bytes;
                    return;
                }
            }
        }
        records.add(source);
    }

}
