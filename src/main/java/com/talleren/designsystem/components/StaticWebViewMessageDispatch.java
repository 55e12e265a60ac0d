/*
 * Receives a WebView, a message string, an int code and an extra value, and forwards them to one
 * of four static WebViewMsgHandler methods chosen by kind.
 */
package com.talleren.designsystem.components;

import android.webkit.WebView;

import oe.m_2;

public final class StaticWebViewMessageDispatch implements m_2 {
   public final int kind;

   public StaticWebViewMessageDispatch(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object viewArg, Object messageArg, Object codeArg, Object extra) {
      WebView view = (WebView) viewArg;
      String message = (String) messageArg;
      int code = (Integer) codeArg;
      // Kinds 0 to 2 each have a case; 3 or any other value takes fourthStaticMessageLambda; extra
      // is passed uncast.
      return switch (this.kind) {
         case 0 -> WebViewMsgHandler.firstStaticMessageLambda(view, message, code, extra);
         case 1 -> WebViewMsgHandler.secondStaticMessageLambda(view, message, code, extra);
         case 2 -> WebViewMsgHandler.thirdStaticMessageLambda(view, message, code, extra);
         default -> WebViewMsgHandler.fourthStaticMessageLambda(view, message, code, extra);
      };
   }
}
