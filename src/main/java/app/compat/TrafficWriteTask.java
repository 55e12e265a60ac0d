/*
 * Runs one of two jobs chosen by type: 0 runs an ActionRunnable payload, and any other value
 * flushes TrafficCache.records into a SQLite table, using the payload as a Context. The flush
 * copies and clears the shared list under TrafficCache.lock, then inserts the copy within one
 * transaction under TrafficDbHelper.lock.
 */
package app.compat;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.TrafficDbHelper;
import app.log.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

public final class TrafficWriteTask extends LauncherTouchListener {
    public final int type;
    public final Object payload;

    public TrafficWriteTask(Object payload, int type) {
        super();
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run2() {
        switch (type) {
            case 0:
                ((ActionRunnable) payload).run();
                break;
            case 1:
            default:
                ArrayList<TrafficRecord> batch;
                // Because the list is copied and cleared under TrafficCache.lock, records added
                // afterwards start a new batch and schedule their own write in recordTraffic.
                synchronized (TrafficCache.lock) {
                    List<TrafficRecord> l2 = TrafficCache.records;
                    batch = new ArrayList<TrafficRecord>(l2);
                    l2.clear();
                }
                Context context = (Context) payload;
                try {
                    // The helper is created on the first flush and cached in
                    // TrafficCache.dbHelper. The lock keeps two flushes from creating it or
                    // writing at the same time.
                    synchronized (TrafficDbHelper.lock) {
                        TrafficDbHelper db2 =
                                TrafficCache.dbHelper;
                        if (db2 == null) {
                            db2 = new TrafficDbHelper(context, "traffic.db", null, 1);
                            TrafficCache.dbHelper = db2;
                        }
                        SQLiteDatabase wdb = db2.getWritableDatabase();
                        wdb.beginTransaction();
                        try {
                            for (TrafficRecord r : batch) {
                                ContentValues cv = new ContentValues();
                                cv.put("package_name", r.packageName);
                                cv.put("message_ts", r.messageTs);
                                cv.put("network_type", r.networkType);
                                cv.put("bytes", r.bytes);
                                cv.put("rcv", r.rcv);
                                cv.put("imsi", r.imsi);
                                wdb.insert("traffic", null, cv);
                            }
                            // The transaction is marked successful only after every insert and is
                            // ended in finally, so an exception midway rolls back the whole batch.
                            wdb.setTransactionSuccessful();
                        } finally {
                            wdb.endTransaction();
                        }
                    }
                } catch (Throwable t) {
                    // Any Throwable, including database errors, is reported rather than thrown out
                    // of run2.
                    ErrorReporter.report(t);
                }
                break;
        }
    }
}
