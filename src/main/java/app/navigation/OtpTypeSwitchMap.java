/*
 * Lookup table, built once when the class loads, that turns an OTPType's ordinal into a case
 * number from 1 to 5, so a switch on the table's value can pick a branch.
 */
package app.navigation;

import com.talleren.data.enums.OTPType;

// maps OTPType ordinals to switch case numbers
public abstract class OtpTypeSwitchMap {
    public static final int[] $SwitchMap$com$tbu$data$enums$OTPType;

    static {
        int[] mapping = new int[OTPType.values().length];
        // The array is sized by the enum's count, and any constant not set here keeps Java's
        // default 0. Each assignment sits in its own try, so a constant missing from the loaded
        // enum, which throws NoSuchFieldError, only leaves its slot at 0.
        try {
            mapping[OTPType.CHANGE_PASSWORD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OTPType.CHANGE_PHONE_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OTPType.CHANGE_WITHDRAW_PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OTPType.CHANGE_PASSWORD_OUTSIDE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OTPType.SET_PHONE_NUMBER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tbu$data$enums$OTPType = mapping;
    }
}
