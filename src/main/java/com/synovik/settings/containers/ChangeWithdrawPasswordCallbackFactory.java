/*
 * Turns one stateless Function2 object into a call to one of thirty static two-argument targets,
 * chosen by the id given at construction. Cases 0 to 28 each name a target, and every other id
 * falls to the default. invoke casts both arguments to the types that target takes and returns its
 * result unchanged, so an argument of the wrong type fails with ClassCastException before any
 * target runs. The id is final, so a given instance always routes to the same target.
 */
package com.synovik.settings.containers;

import com.synovik.settings.Settings;
import com.quarevex.rewards.sections.WagerRewardsContentKt;
import com.talleren.data.api.NetworkModuleKt;
import com.talleren.db.DatabaseModuleKt;
import com.talleren.feature.transaction.ui.component.DatePickerKt;
import com.talleren.feature.transaction.ui.dialog.DatePickerDialogKt;
import com.talleren.feature.transaction.ui.dialog.ProvidersDialogKt;
import com.talleren.feature.transaction.ui.dialog.TypeStatusDialogKt;
import com.talleren.feature.transaction.ui.section.TransactionSectionKt;
import com.talleren.network.websocket.depositactivity.ModuleKt;
import com.talleren.ui.section.wallet.DepositActivitySectionKt;
import com.talleren.ui.section.wallet.DepositAmountSectionKt;
import com.talleren.wallet.components.ImageInfoKt;
import com.talleren.wallet.components.SpinDialogKt;

import java.time.LocalDate;
import java.util.List;

import k1.h_2;

import kotlin.jvm.functions.Function2;

// Two-argument callback that picks its target lambda by id.
public final class ChangeWithdrawPasswordCallbackFactory implements Function2 {
  /**
   * Selects the target in invoke; valid routes are 0 to 28 plus the default, and it cannot change
   * after construction.
   */
  public final int id;

  public ChangeWithdrawPasswordCallbackFactory(int id) {
    this.id = id;
  }

  @Override
  public final Object invoke(Object first, Object second) {
    // Both arguments are cast inside each case, not up front, because the expected pair differs
    // per id: Settings and Integer, two Strings, two LocalDates, a String and a List, and so on.
    switch (id) {
      case 0:
        return CardOptionWithTitleKt.ignoreOptionSelection((Settings) first, (Integer) second);
      case 1:
        return CardOptionWithTitleKt.ignoreOptionChange((Settings) first, (Integer) second);
      // Ids 2 to 5 hand the same Settings and Integer pair to four separate MultipleCardOptionKt
      // methods, so swapping two of these ids changes which method receives the call.
      case 2:
        return MultipleCardOptionKt.ignoreFirstOptionClick((Settings) first, (Integer) second);
      case 3:
        return MultipleCardOptionKt.ignoreSecondOptionClick((Settings) first, (Integer) second);
      case 4:
        return MultipleCardOptionKt.ignoreThirdOptionClick((Settings) first, (Integer) second);
      case 5:
        return MultipleCardOptionKt.ignoreFourthOptionClick((Settings) first, (Integer) second);
      case 6:
        return WagerRewardsContentKt.ignoreWagerSelection((String) first, (String) second);
      // Ids 7 to 11, 23 and 24 pass a Gf.a_2 and a Df.a_2 pair unchanged and return whatever the
      // named provide method builds from them.
      case 7:
        return NetworkModuleKt.provideClient((Gf.a_2) first, (Df.a_2) second);
      case 8:
        return NetworkModuleKt.provideService((Gf.a_2) first, (Df.a_2) second);
      case 9:
        return NetworkModuleKt.provideApi((Gf.a_2) first, (Df.a_2) second);
      case 10:
        return NetworkModuleKt.provideInterceptor((Gf.a_2) first, (Df.a_2) second);
      case 11:
        return DatabaseModuleKt.provideDatabase((Gf.a_2) first, (Df.a_2) second);
      case 12:
        return DatePickerKt.ignoreDateRangeChange((LocalDate) first, (LocalDate) second);
      case 13:
        return DatePickerDialogKt.ignoreDateRangeSelection((LocalDate) first, (LocalDate) second);
      case 14:
        return ProvidersDialogKt.ignoreProviderSelection((String) first, (String) second);
      case 15:
        return ProvidersDialogKt.ignoreProviderChange((String) first, (String) second);
      // Ids 16 to 19 take a String and a raw List; the List cast checks only that it is a List,
      // not what it holds.
      case 16:
        return TypeStatusDialogKt.ignoreTypeSelection((String) first, (List) second);
      case 17:
        return TypeStatusDialogKt.ignoreStatusSelection((String) first, (List) second);
      case 18:
        return TypeStatusDialogKt.ignoreTypeListChange((String) first, (List) second);
      case 19:
        return TypeStatusDialogKt.ignoreStatusListChange((String) first, (List) second);
      case 20:
        return TypeStatusDialogKt.ignoreTypeStatusChange((String) first, (String) second);
      case 21:
        return TransactionSectionKt.ignoreFilterChange((String) first, (String) second);
      case 22:
        return TransactionSectionKt.ignoreSearchChange((String) first, (String) second);
      case 23:
        return ModuleKt.provideDepositActivitySocket((Gf.a_2) first, (Df.a_2) second);
      case 24:
        return com.talleren.network.websocket.notice.ModuleKt.provideNoticeSocket((Gf.a_2) first, (Df.a_2) second);
      // Id 25 is the only case whose first argument is an Integer, paired with an h_2 second
      // argument.
      case 25:
        return DepositActivitySectionKt.ignoreItemClick((Integer) first, (h_2) second);
      case 26:
        return DepositActivitySectionKt.ignoreToggle((String) first, (Boolean) second);
      case 27:
        return DepositAmountSectionKt.ignoreAmountToggle((String) first, (Boolean) second);
      case 28:
        return ImageInfoKt.ignoreImageToggle((String) first, (Boolean) second);
      // Any id outside 0 to 28 lands here, negatives included. For example, id 29 or id -1 both
      // call ignoreSpinResult with a String and a Boolean.
      default:
        return SpinDialogKt.ignoreSpinResult((String) first, (Boolean) second);
    }
  }
}
