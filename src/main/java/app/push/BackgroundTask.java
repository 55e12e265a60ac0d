/*
 * Runnable that does one of two jobs, chosen by mode. Mode 0 takes the next entry from
 * MessageHandleService's static b and passes it on as a PendingMessage. Any other mode checks the
 * app's permissions, activities and services against its package info. Errors in either branch are
 * reported or logged, never rethrown.
 */
package app.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.xiaomi.mipush.sdk.MessageHandleService;

import log.ErrorReporter;
import manifest.ManifestChecker;

public final class BackgroundTask implements Runnable {
  public final int mode;
  public final Context context;

  public BackgroundTask(Context context, int mode) {
    this.mode = mode;
    this.context = context;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        Context context = this.context;
        try {
          // The polled entry is cast straight to PendingMessage, so b must only ever hold
          // PendingMessage objects.
          MessageHandleService.b(context, (PendingMessage) MessageHandleService.b.poll());
        } catch (RuntimeException e) {
          ErrorReporter.report(e);
        }
        return;
      default:
        Context context2 = this.context;
        try {
          // GET_PERMISSIONS | GET_DISABLED_COMPONENTS | GET_SERVICES
          PackageInfo packageInfo = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 4612);
          ManifestChecker.checkPermissions(context2);
          ManifestChecker.checkActivities(context2, packageInfo);
          ManifestChecker.checkServices(context2, packageInfo);
        } catch (Throwable e2) {
          // Any Throwable from the package lookup or a check ends all later checks.
          Log.e("ManifestChecker", "", e2);
        }
        return;
    }
  }
}
