/*
 * Runs one of two static handleRequest methods, chosen by kind, on the stored PermissionRequest.
 */
package com.talleren.designsystem.components;

import android.webkit.PermissionRequest;

public final class PermissionGrantRunnable implements Runnable {
   public final int kind;
   public final PermissionRequest request;

   public PermissionGrantRunnable(PermissionRequest request, int kind) {
      this.kind = kind;
      this.request = request;
   }

   @Override
   public final void run() {
      // Only kind 0 uses the WebPageViewer handler; any other value goes to the ZolozWebView
      // handler.
      switch (this.kind) {
         case 0:
            WebPageViewerKt$WebPageViewer$5$1$1$2.handleRequest(this.request);
            return;
         default:
            ZolozViewKt$ZolozWebView$5$1$1$3.handleRequest(this.request);
            return;
      }
   }
}
