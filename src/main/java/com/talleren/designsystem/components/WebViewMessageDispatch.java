/*
 * Receives a WebView, a message string, an int code and an extra value, and forwards them with the
 * stored WebViewMsgHandler to one of seven static message methods chosen by kind.
 */
package com.talleren.designsystem.components;

import android.webkit.WebView;

import oe.m_2;

public final class WebViewMessageDispatch implements m_2 {
   public final int kind;
   /**
    * Passed as the first argument of every target, so each kind acts on the same handler instance.
    */
   public final WebViewMsgHandler handler;

   public WebViewMessageDispatch(WebViewMsgHandler handler, int kind) {
      this.kind = kind;
      this.handler = handler;
   }

   @Override
   public final Object invoke(Object viewArg, Object messageArg, Object codeArg, Object extra) {
      WebView view = (WebView) viewArg;
      String message = (String) messageArg;
      int code = (Integer) codeArg;
      // Kinds 0 to 5 have their own cases; 6 or any other value uses seventhMessageLambda.
      return switch (this.kind) {
         case 0 -> WebViewMsgHandler.firstMessageLambda(this.handler, view, message, code, extra);
         case 1 -> WebViewMsgHandler.secondMessageLambda(this.handler, view, message, code, extra);
         case 2 -> WebViewMsgHandler.thirdMessageLambda(this.handler, view, message, code, extra);
         case 3 -> WebViewMsgHandler.fourthMessageLambda(this.handler, view, message, code, extra);
         case 4 -> WebViewMsgHandler.fifthMessageLambda(this.handler, view, message, code, extra);
         case 5 -> WebViewMsgHandler.sixthMessageLambda(this.handler, view, message, code, extra);
         default -> WebViewMsgHandler.seventhMessageLambda(this.handler, view, message, code, extra);
      };
   }
}
