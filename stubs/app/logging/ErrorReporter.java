// Stand-in for the Xiaomi MiPush SDK's log (not served here; the decompiled code names it
// app.logging.ErrorReporter).
package app.logging;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
