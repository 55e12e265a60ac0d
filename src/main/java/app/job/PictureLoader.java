/*
 * Callable that loads a bitmap from url. Values starting with "http", which includes "https", go
 * to ServiceHelper.downloadPicture with showAsBitmap. Anything else goes to
 * ServiceHelper.loadPicture. An empty or null url is logged and yields null.
 */
package app.job;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.logging.ErrorReporter;

import java.util.concurrent.Callable;

public final class PictureLoader implements Callable {
    public Context context;
    public String url;
    public boolean showAsBitmap;

    @Override
    public final Object call() {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                return (Bitmap) ServiceHelper.downloadPicture(context, url, showAsBitmap).bitmap;
            }

            Bitmap bitmap = ServiceHelper.loadPicture(context, url);
            // Only the local, non-http path logs a failed load here.
            if (bitmap == null) {
                ErrorReporter.info("Failed get online picture/icon resource");
            }
            return bitmap;
        }
        ErrorReporter.info("Failed get online picture/icon resource cause picUrl is empty");
        return null;
    }
}
