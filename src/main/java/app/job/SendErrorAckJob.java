/*
 * Job of type 4 that sends an ack for a received container, with metaInfo describing an error, via
 * ServiceHelper.sendPacket. errorType 0 sets "absent_target_package" to packageName. Every other
 * value sets "error" to "unmatched_package" and "reason" to packageName. A PushException is logged
 * and passed with 10 to the service's f.
 */
package app.job;

import com.xiaomi.push.service.XMPushService;

import app.compat.PushContainer;
import app.compat.PushException;
import app.logging.ErrorReporter;
import app.message.MessageBuilder;

public final class SendErrorAckJob extends Job {
    public final int errorType;
    public final XMPushService service;
    public final PushContainer message;
    public final String packageName;

    public SendErrorAckJob(XMPushService service, PushContainer message, String packageName, int errorType) {
        super(4);
        this.errorType = errorType;
        this.service = service;
        this.message = message;
        this.packageName = packageName;
    }

    @Override
    public final String getDescription() {
        // Only 0 is told apart; the description and the execute branch use the same split.
        switch (errorType) {
            case 0:
                return "send app absent ack message for message.";
            default:
                return "send wrong message ack for message.";
        }
    }

    @Override
    public final void execute() {
        switch (errorType) {
            case 0:
                try {
                    PushContainer ack = MessageBuilder.buildAck(service, message);
                    ack.metaInfo.put("absent_target_package", packageName);
                    ServiceHelper.sendPacket(service, ack);
                } catch (PushException e) {
                    ErrorReporter.logException(e);
                    service.f(10, e);
                }
                break;
            default:
                try {
                    PushContainer ack = MessageBuilder.buildAck(service, message);
                    ack.metaInfo.put("error", "unmatched_package");
                    ack.metaInfo.put("reason", packageName);
                    ServiceHelper.sendPacket(service, ack);
                } catch (PushException e) {
                    ErrorReporter.logException(e);
                    service.f(10, e);
                }
                break;
        }
    }
}
