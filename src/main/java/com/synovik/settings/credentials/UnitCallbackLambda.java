/*
 * Maps an id to one of thirty static methods that take no arguments, so that each can be passed
 * around as a Function0. invoke carries no state besides the id and returns the selected method's
 * result. Ids 0 to 19 route to the credential screens and 20 to 28 to the rewards components, with
 * every other id taken by the default.
 */
package com.synovik.settings.credentials;

import com.synovik.settings.credentials.section.TextFieldSectionKt;
import com.quarevex.rewards.component.CardTimerContainerKt;
import com.quarevex.rewards.component.GzRewardsEmptyContentKt;
import com.quarevex.rewards.component.GzRewardsHeaderKt;
import com.quarevex.rewards.component.MoreGamesButtonKt;
import com.quarevex.rewards.component.MoreGamesCardKt;
import com.quarevex.rewards.component.RoundGradientButtonKt;
import com.quarevex.rewards.component.VoucherRedeemDialogKt;

import kotlin.jvm.functions.Function0;

public final class UnitCallbackLambda implements Function0 {
  /**
   * Final, so an instance calls the same method every time it is invoked.
   */
  public final int id;

  public UnitCallbackLambda(int id) {
    this.id = id;
  }

  @Override
  public final Object invoke() {
    // No argument is cast, so unlike the sibling wrappers this invoke cannot fail on input type;
    // only the id matters.
    switch (id) {
      case 0:
        return ChangePasswordKt.emptyFooterCallback();
      case 1:
        return ChangePasswordKt.emptyAction();
      case 2:
        return ChangePasswordKt.emptyDefaultAction();
      case 3:
        return ChangePhoneNumberScreenKt.ignoreSuccessSectionClick();
      case 4:
        return ChangePhoneNumberScreenKt.ignoreDismissClick();
      case 5:
        return ChangePhoneNumberScreenKt.ignoreOtpClick();
      case 6:
        return ChangePhoneNumberScreenKt.ignoreResendClick();
      case 7:
        return ChangePhoneNumberScreenKt.ignoreVerifyClick();
      case 8:
        return ChangePhoneNumberScreenKt.ignoreSuccessNextClick();
      case 9:
        return ChangePhoneNumberScreenKt.ignoreRetryClick();
      case 10:
        return ChangeWithdrawPasswordKt.noOpClose();
      case 11:
        return ChangeWithdrawPasswordKt.noOpBack();
      case 12:
        return ChangeWithdrawPasswordKt.noOpDismiss();
      case 13:
        return ChangeWithdrawPasswordKt.noOpSubmit();
      case 14:
        return ChangeWithdrawPasswordKt.noOpSuccess();
      case 15:
        return ChangeWithdrawPasswordKt.noOpConfirm();
      case 16:
        return SuccessScreenKt.invokePreviewCallback();
      case 17:
        return TextFieldSectionKt.logNoCodeClick();
      case 18:
        return TextFieldSectionKt.noCodeReceivedNoOp();
      case 19:
        return TextFieldSectionKt.textFieldSectionNoOp();
      case 20:
        return CardTimerContainerKt.doNothing();
      case 21:
        return GzRewardsEmptyContentKt.noOp();
      case 22:
        return GzRewardsHeaderKt.noOpHistoryClick();
      case 23:
        return GzRewardsHeaderKt.noOpVoucherRedeem();
      case 24:
        return MoreGamesButtonKt.doNothing();
      case 25:
        return MoreGamesCardKt.noOp();
      case 26:
        return RoundGradientButtonKt.emptyCallback();
      case 27:
        return VoucherRedeemDialogKt.noOpFirstAction();
      case 28:
        return VoucherRedeemDialogKt.noOpSecondAction();
      // Ids outside 0 to 28 call VoucherRedeemDialogKt.noOpCloseAction. For example, id 29 and id
      // -1 behave the same.
      default:
        return VoucherRedeemDialogKt.noOpCloseAction();
    }
  }
}
