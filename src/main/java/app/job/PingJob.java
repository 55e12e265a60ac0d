/*
 * Job of type 4, so no description is logged, that sends a ping through the service's connection
 * only when service.t() returns true. Unforced pings first call PingReporter.report(3) if no
 * report was made within two hours. A PushException is logged and passed with 10 to the service's
 * f.
 */
package app.job;

import android.os.SystemClock;

import com.xiaomi.push.service.XMPushService;

import app.compat.PingReporter;
import app.compat.PushException;
import app.logging.ErrorReporter;

public final class PingJob extends Job {
    public final XMPushService service;
    public final boolean force;

    public PingJob(XMPushService service, boolean force) {
        super(4);
        this.service = service;
        this.force = force;
    }

    @Override
    public final String getDescription() {
        return "send ping..";
    }

    @Override
    public final void execute() {
        if (service.t()) {
            try {
                if (!force) {
                    // Report at most once every two hours
                    if (PingReporter.lastReportTime == 0L || SystemClock.elapsedRealtime() - PingReporter.lastReportTime > 7200000L) {
                        // elapsedRealtime keeps the window unaffected by wall-clock changes, and a
                        // lastReportTime of 0 stands for never reported.
                        PingReporter.lastReportTime = SystemClock.elapsedRealtime();
                        PingReporter.report(3);
                    }
                }
                service.v.sendPing(force);
            } catch (PushException e) {
                ErrorReporter.logException(e);
                service.f(10, e);
            }
        }
    }
}
