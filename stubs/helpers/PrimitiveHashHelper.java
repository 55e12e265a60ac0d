// Stand-in for the push SDKs' shared log helpers (R8 outlined them into one class, which the
// decompiled code names helpers.PrimitiveHashHelper; not served here).
package helpers;

import com.brinomex.privates.common.log.MTCommonLog;

public final class PrimitiveHashHelper {
    private PrimitiveHashHelper() {
    }

    public static void logFailure(Throwable throwable, StringBuilder message, String tag) {
        MTCommonLog.w(tag, message.append(throwable.getMessage()).toString());
    }

    public static void logError(String message, String tag, Throwable throwable) {
        MTCommonLog.w(tag, message + throwable.getMessage());
    }
}
