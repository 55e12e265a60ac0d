/*
 * Builds two lookup tables, indexed by enum ordinal, in the form a switch over message statuses or
 * message types uses; any constant not listed reads 0.
 */
package app.chat.cards;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public abstract class SwitchMaps {

    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$d_2;
    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e_2;

    static {
        // Each array is sized to the enum's constant count at run time, so every ordinal fits; a
        // NoSuchFieldError for a constant that no longer exists is swallowed and that slot stays
        // 0.
        int[] statusMap = new int[Message.MessageStatus.values().length];
        try {
            statusMap[Message.MessageStatus.Sent.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[Message.MessageStatus.Sending.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[Message.MessageStatus.Uploading.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // Sent maps to 1, Sending to 2 and Uploading to 3; for example,
        // statusMap[Sending.ordinal()] gives case 2.
        $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$d_2 = statusMap;
        // Image, Video, Audio, File and Article get 1 to 5; every other type, such as
        // WidgetInputEmail, reads 0.
        int[] typeMap = new int[Message.MessageType.values().length];
        try {
            typeMap[Message.MessageType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMap[Message.MessageType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMap[Message.MessageType.Audio.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMap[Message.MessageType.File.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMap[Message.MessageType.Article.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e_2 = typeMap;
    }
}
