/*
 * Adapts a stored Function1 callback so that each incoming String is sent to one of five static
 * input handlers, chosen by id. Each handler receives the value first and the callback second,
 * which is the reverse of the constructor's order.
 */
package com.synovik.settings.credentials;

import kotlin.jvm.functions.Function1;

public final class BackClickAction implements Function1 {
  public final int id;
  public final Function1 callback;

   public  BackClickAction(Function1 callback, int id) {
      this.id = id;
      this.callback = callback;
   }

  @Override
  public final Object invoke(Object value) {
    switch (id) {
      case 0:
        {
          Function1 callback = this.callback;
          return ChangePhoneNumberScreenKt$ChangePhoneNumberScreen$12.onInputChanged((String) value, callback);
        }
      case 1:
        {
          Function1 callback = this.callback;
          return ChangePasswordKt.onInputChanged((String) value, callback);
        }
      case 2:
        {
          Function1 callback = this.callback;
          return ChangePasswordKt.onConfirmInputChanged((String) value, callback);
        }
      case 3:
        {
          Function1 callback = this.callback;
          return ChangeWithdrawPasswordKt.onInputChanged((String) value, callback);
        }
      // Any id other than 0 to 3 reaches ChangeWithdrawPasswordKt.onConfirmInputChanged. For
      // example, id 4 and id 12 behave the same.
      default:
        {
          Function1 callback = this.callback;
          return ChangeWithdrawPasswordKt.onConfirmInputChanged((String) value, callback);
        }
    }
  }
}
