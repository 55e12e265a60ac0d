package app.chat.cards;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

/**
 * Lookup tables from enum ordinal to a fixed case number starting at 1. Constants that are not
 * listed keep 0.
 */
public abstract class SwitchMaps {

    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$d_2;
    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e_2;

    static {
        // Sized from values() at class load, so every ordinal indexes within range.
        int[] statusMap = new int[Message.d_2.values().length];
        // Each entry is guarded on its own. A constant absent at run time then leaves only its
        // slot at 0 instead of failing the whole class initialisation.
        try {
            statusMap[Message.d_2.Sent.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[Message.d_2.Sending.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[Message.d_2.Uploading.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$d_2 = statusMap;
        int[] typeMap = new int[Message.e_2.values().length];
        try {
            typeMap[Message.e_2.Image.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMap[Message.e_2.Video.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMap[Message.e_2.Audio.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMap[Message.e_2.File.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMap[Message.e_2.Article.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e_2 = typeMap;
    }
}
