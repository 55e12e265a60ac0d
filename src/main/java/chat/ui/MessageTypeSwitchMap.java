/*
 * Builds a static table, indexed by MessageType ordinal, that switch statements use to get small
 * case numbers: Image 1, Video 2, Article 3, File 4, Audio 5, and 0 for every other type.
 */
package chat.ui;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

// Maps message type constants to the case numbers used by switch statements
public abstract class MessageTypeSwitchMap {
    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e_2;

    static {
        // The table is sized to the enum's length at class initialization, so every ordinal is a
        // valid index.
        int[] is = new int[Message.MessageType.values().length];
        // Each entry has its own try, so a constant missing at run time only leaves its slot at 0
        // and the other entries are still filled.
        try {
            is[Message.MessageType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Message.MessageType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Message.MessageType.Article.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Message.MessageType.File.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Message.MessageType.Audio.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e_2 = is;
    }
}
