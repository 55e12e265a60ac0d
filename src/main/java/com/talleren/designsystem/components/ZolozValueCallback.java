/*
 * Passes each value received, cast to String, to ZolozViewKt.onEvaluateResult.
 */
package com.talleren.designsystem.components;

import android.webkit.ValueCallback;

public final class ZolozValueCallback implements ValueCallback {
   @Override
   public final void onReceiveValue(Object payload) {
      ZolozViewKt.onEvaluateResult((String) payload);
   }
}
