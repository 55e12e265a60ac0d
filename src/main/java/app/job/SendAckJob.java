/*
 * Job of type 4, so Job.run skips its description, that builds one acknowledgement for a received
 * container and sends it through ServiceHelper.sendPacket. ackType picks the variant: 0 sends an
 * app-absent message built from the container's target and source, and 1 sends a plain ack from
 * MessageBuilder.buildAck. Type 2 sends an ack flagged "message_obsleted", and any other value
 * sends an ack flagged "miui_message_unrecognized". On a PushException, every branch passes 10 and
 * the exception to the service's f.
 */
package app.job;

import com.xiaomi.push.service.XMPushService;

import app.compat.IntervalChecker;
import app.compat.PushContainer;
import app.compat.PushException;
import app.logging.ErrorReporter;
import app.message.MessageBuilder;

public final class SendAckJob extends Job {
    public final int ackType;
    public final XMPushService service;
    public final PushContainer message;

    public SendAckJob(XMPushService service, PushContainer message, int ackType) {
        super(4);
        this.ackType = ackType;
        this.service = service;
        this.message = message;
    }

    @Override
    public final String getDescription() {
        // Descriptions follow the same ackType split as execute, including the default for
        // unrecognized values.
        switch (ackType) {
            case 0:
                return "send app absent message.";
            case 1:
                return "send ack message for message.";
            case 2:
                return "send ack message for obsleted message.";
            default:
                return "send ack message for unrecognized new miui message.";
        }
    }

    @Override
    public final void execute() {
        switch (ackType) {
            case 0:
                try {
                    ServiceHelper.sendPacket(service, ServiceHelper.buildAppAbsentMessage(message.target, message.source));
                } catch (PushException e) {
                    ErrorReporter.logException(e);
                    service.f(10, e);
                }
                break;
            case 1:
                try {
                    // When IntervalChecker reports enabled, only an info line is logged; the ack
                    // is built and sent the same way in both cases.
                    boolean enabled = IntervalChecker.isEnabled(service);
                    if (enabled) {
                        try {
                            ErrorReporter.info("pepa listener or container is null");
                        } catch (Throwable th) {
                            ErrorReporter.warn("error creating params for ack message :" + th);
                        }
                    }
                    PushContainer ack = MessageBuilder.buildAck(service, message);
                    ServiceHelper.sendPacket(service, ack);
                } catch (PushException e) {
                    // This branch logs just a warning text, while the other branches log the
                    // exception itself.
                    ErrorReporter.warn("error sending ack message :" + e);
                    service.f(10, e);
                }
                break;
            case 2:
                try {
                    PushContainer ack = MessageBuilder.buildAck(service, message);
                    // The flag is put into the built ack's metaInfo after buildAck and before
                    // sendPacket, so it travels on the sent packet.
                    ack.metaInfo.put("message_obsleted", "1");
                    ServiceHelper.sendPacket(service, ack);
                } catch (PushException e) {
                    ErrorReporter.logException(e);
                    service.f(10, e);
                }
                break;
            default:
                try {
                    PushContainer ack = MessageBuilder.buildAck(service, message);
                    ack.metaInfo.put("miui_message_unrecognized", "1");
                    ServiceHelper.sendPacket(service, ack);
                } catch (PushException e) {
                    ErrorReporter.logException(e);
                    service.f(10, e);
                }
                break;
        }
    }
}
