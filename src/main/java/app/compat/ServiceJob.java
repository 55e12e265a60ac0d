/*
 * A job that the service runs for one of two payloads. For kind 0 it receives a BindStats: it
 * detaches that record from its client and may send a stats event that describes the bind outcome.
 * Kind 1 carries an Intent, and only its description is handled here. The constructors pass
 * different values to the Job superclass and select which payload type execute and getDescription
 * cast to.
 */
package app.compat;

import android.content.Intent;

import app.job.ClientInfo;
import app.job.Job;

import com.xiaomi.push.service.XMPushService;

import errors.ErrorInfo;

import util.Convert;

public final class ServiceJob extends Job {
    // 0: bind stats job, 1: intent job
    public final int kind;
    /**
     * Holds a BindStats for kind 0 and an Intent for kind 1. It is cast back according to kind.
     */
    public final Object payload;

    public ServiceJob(BindStats bindStats) {
        super(4);
        kind = 0;
        payload = bindStats;
    }

    public ServiceJob(XMPushService service, Intent intent) {
        super(15);
        kind = 1;
        this.payload = intent;
    }

    @Override // app.job.Job
    public final String getDescription() {
        switch (kind) {
            case 0:
                return "Handling bind stats";
            default:
                return "Handle intent action = " + ((Intent) this.payload).getAction();
        }
    }

    @Override // app.job.Job
    public final void execute() {
        switch (this.kind) {
            case 0:
                {
                    BindStats stats = (BindStats) this.payload;
                    ClientInfo client = stats.client;
                    // The record is removed from the client's list before the reporting checks, so
                    // it is detached even when no event is sent.
                    client.bindStats.remove(stats);
                    // An event is built only when the record asks to report and its reason is not
                    // 11.
                    if (stats.report && stats.reason != 11) {
                        StatsEvent event = StatsReporter.instance.createEvent();
                        switch (stats.status) {
                            case UNBOUND:
                                {
                                    // For an unbound record, reasons 17 and 21 map to fixed codes.
                                    // Any other reason takes its code and detail from the last
                                    // error parsed from ConnectionStats.
                                    int reason = stats.reason;
                                    if (reason == 17) {
                                        event.code = 30108;
                                        break;
                                    }
                                    if (reason == 21) {
                                        event.code = 30501;
                                        break;
                                    }
                                    try {
                                        ErrorInfo info = ErrorParser.parse(ConnectionStats.getInstance().lastError);
                                        event.code = Convert.toInt(info.code);
                                        event.detail = info.detail;
                                        break;
                                    } catch (NullPointerException e) {
                                        event = null;
                                        break;
                                    }
                                }
                            case BOUND:
                                event.code = 30000;
                                break;
                            // For any other status the event keeps whatever code createEvent gave
                            // it and is still sent.
                            default:
                                break;
                        }
                        if (event != null) {
                            event.host = stats.connection.host;
                            event.user = client.userId;
                            event.type = 1;
                            try {
                                // The parsed id is truncated to a byte: "5" gives 5, while "300"
                                // gives 44 (300 − 256). Bit 0 is set only when parsing succeeds.
                                event.channelId = (byte) Integer.parseInt(client.channelId);
                                event.issetBits.set(0, true);
                            } catch (NumberFormatException e) {
                                // non-numeric channel id: leave it unset
                            }
                            StatsReporter.instance.send(event);
                        }
                    }
                    return;
                }
            default:
                throw null;
        }
    }
}
