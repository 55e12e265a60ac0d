// Stand-in for the Xiaomi MiPush SDK's MiPushMessage (the phone maker's push SDK, not served here;
// the decompiled code names it app.push.MiNotificationMessage): one message as the push service
// hands it to the app.
package app.push;

import java.io.Serializable;
import java.util.Map;

public class MiNotificationMessage implements Serializable {
    public String messageId;
    public int notifyId;
    public int notifyType;
    public String title;
    public String description;
    public String content;
    public String alias;
    public String topic;
    public String userAccount;
    public String category;
    public boolean passThrough;
    public boolean notified;
    public boolean arrived;
    public Map<Object, Object> extras;

    @Override
    public String toString() {
        return "MiNotificationMessage{messageId=" + messageId + ", notifyId=" + notifyId + ", passThrough="
                + passThrough + ", content=" + content + "}";
    }
}
