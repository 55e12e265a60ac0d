/*
 * Binds one Function0 to one of fourteen static runner methods, chosen by id. invoke passes the
 * stored callback to that runner and returns the runner's result.
 */
package com.synovik.settings.credentials;

import kotlin.jvm.functions.Function0;

public final class IndexedCallback implements Function0 {
  public final int id;
  /**
   * Passed unchanged to the selected runner; this class never calls it directly.
   */
  public final Function0 callback;

   /**
    * Unlike the other wrappers in this package, this constructor takes the id before the callback.
    */
   public  IndexedCallback(int id, Function0 callback) {
      this.id = id;
      this.callback = callback;
   }

  @Override
  public final Object invoke() {
    switch (id) {
      // Ids 0 to 3 go to the phone-number screen methods, 4 to 8 to ChangePasswordKt, and 9 to 12
      // to ChangeWithdrawPasswordKt.
      case 0:
        return ChangePhoneNumberScreenKt$ChangePhoneNumberScreen$11.runBackAction(callback);
      case 1:
        return ChangePhoneNumberScreenKt$ChangePhoneNumberScreen$12.runAccountClick(callback);
      case 2:
        return ChangePhoneNumberScreenKt$ChangePhoneNumberScreen$12.runDismissAction(callback);
      case 3:
        return ChangePhoneNumberScreenKt$ChangePhoneNumberScreen$12.runOtpCallback(callback);
      case 4:
        return ChangePasswordKt.invokeSetPasswordCallback(callback);
      case 5:
        return ChangePasswordKt.invokeCallback(callback);
      case 6:
        return ChangePasswordKt.invokeSubmitCallback(callback);
      case 7:
        return ChangePasswordKt.invokeFirstFooterAction(callback);
      case 8:
        return ChangePasswordKt.invokeSecondFooterAction(callback);
      case 9:
        return ChangeWithdrawPasswordKt.runPinAction(callback);
      case 10:
        return ChangeWithdrawPasswordKt.runSecondCallback(callback);
      case 11:
        return ChangeWithdrawPasswordKt.runFirstCallback(callback);
      case 12:
        return ChangeWithdrawPasswordKt.runFooterAction(callback);
      // Every id of 13 or above, and every negative id, calls
      // SuccessScreenKt.invokeOnClickCallback. For example, id 13 and id 99 behave the same.
      default:
        return SuccessScreenKt.invokeOnClickCallback(callback);
    }
  }
}
