/*
 * Job of type 2, so Job.run logs its fixed description, whose execute passes the stored reason and
 * a null second argument to the service's f.
 */
package app.job;

import com.xiaomi.push.service.XMPushService;

public final class DisconnectJob extends Job {
    public final XMPushService service;
    public final int reason;

    public DisconnectJob(XMPushService service, int reason) {
        super(2);
        this.service = service;
        this.reason = reason;
    }

    @Override
    public final String getDescription() {
        return "disconnect the connection.";
    }

    @Override
    public final void execute() {
        service.f(reason, null);
    }
}
