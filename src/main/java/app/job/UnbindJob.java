/*
 * Job of type 9, so Job.run logs its description with the channel ID, that unbinds a channel. If
 * the channel is not already unbind and the service's connection is non-null, it sends a "UBND"
 * packet with the user ID and numeric channel ID while holding the connection's monitor. It then
 * sets the channel state to unbind with the code and reasons.
 */
package app.job;

import com.xiaomi.push.service.XMPushService;

import app.compat.ConnectionManager;
import app.compat.PushException;
import app.compat.PushPacket;
import app.logging.ErrorReporter;

public final class UnbindJob extends Job {
    public final XMPushService service;
    public final ChannelInfo channel;
    public final int code;
    public final String reasonTag;
    public final String reasonText;

    public UnbindJob(XMPushService service, ChannelInfo channel, int code, String reasonTag, String reasonText) {
        super(9);
        this.service = service;
        this.channel = channel;
        this.code = code;
        this.reasonTag = reasonTag;
        this.reasonText = reasonText;
    }

    @Override
    public final String getDescription() {
        return "unbind the channel. " + channel.channelId;
    }

    @Override
    public final void execute() {
        if (channel.state != ChannelState.unbind) {
            ConnectionManager connection = service.v;
            if (connection != null) {
                try {
                    String channelId = channel.channelId;
                    String userId = channel.userId;
                    synchronized (connection) {
                        PushPacket packet = new PushPacket();
                        packet.setUserId(userId);
                        // channelId must parse as an int; a NumberFormatException is not caught
                        // here and would skip the state change below.
                        packet.setChannelId(Integer.parseInt(channelId));
                        packet.setCommand("UBND", null);
                        connection.sendPacket(packet);
                    }
                } catch (PushException e) {
                    ErrorReporter.logException(e);
                    service.f(10, e);
                }
            }
        }
        // Runs even after a caught PushException, with no connection, or for an already unbound
        // channel; reasonText is passed before reasonTag.
        channel.setState(ChannelState.unbind, code, 0, reasonText, reasonTag);
    }
}
