/*
 * Forwards a WebView message, its code and an extra value, with a stored payload and handler, to a
 * login data or ID data method on WebViewMsgHandler as kind selects.
 */
package com.talleren.designsystem.components;

import android.webkit.WebView;

import com.talleren.data.model.response.IdData;
import com.talleren.data.model.response.LoginRegisterV4Data;

import oe.m_2;

public final class WebViewPayloadDispatch implements m_2 {
   public final int kind;
   /**
    * Must be a LoginRegisterV4Data when kind is 0 and an IdData otherwise, or the cast in invoke
    * throws ClassCastException.
    */
   public final Object payload;
   public final WebViewMsgHandler handler;

   public WebViewPayloadDispatch(Object payload, WebViewMsgHandler handler, int kind) {
      this.kind = kind;
      this.payload = payload;
      this.handler = handler;
   }

   @Override
   public final Object invoke(Object viewArg, Object messageArg, Object codeArg, Object extra) {
      WebView view = (WebView) viewArg;
      String message = (String) messageArg;
      int code = (Integer) codeArg;
      // Every kind other than 0 takes the IdData path.
      return this.kind == 0
            ? WebViewMsgHandler.loginDataMessageLambda((LoginRegisterV4Data) this.payload, this.handler, view, message, code, extra)
            : WebViewMsgHandler.idDataMessageLambda((IdData) this.payload, this.handler, view, message, code, extra);
   }
}
