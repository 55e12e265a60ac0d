// Stand-in for the Xiaomi MiPush SDK's MiPushCommandMessage (not served here; the decompiled code
// names it app.push.MiCommandMessage): the result of a command such as "register".
package app.push;

import java.io.Serializable;
import java.util.List;

public class MiCommandMessage implements Serializable {
    public String command;
    public List<String> commandArguments;
    public long resultCode;
    public String reason;
    public String category;

    @Override
    public String toString() {
        return "MiCommandMessage{command=" + command + ", resultCode=" + resultCode + ", commandArguments="
                + commandArguments + "}";
    }
}
