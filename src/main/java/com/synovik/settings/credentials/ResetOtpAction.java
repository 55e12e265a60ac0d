/*
 * Captures a Function0 and two integers so that one of three static composable-style methods can
 * be re-run later with a Composer and an Integer. The id selects the method, and every method
 * receives the same five arguments in the same order.
 */
package com.synovik.settings.credentials;

import c0.Composer;

import com.quarevex.rewards.component.GzRewardsEmptyContentKt;
import com.talleren.wallet.components.RulesRegulationDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResetOtpAction implements Function2 {
  public final int id;
  public final Function0 callback;
  /**
   * changed and defaults are stored unchanged and passed to the target just before the composer
   * and the call's Integer.
   */
  public final int changed;
  public final int defaults;

   /**
    * The constructor receives id last, but invoke reads it first to choose the target.
    */
   public  ResetOtpAction(Function0 callback, int changed, int defaults, int id) {
      this.id = id;
      this.callback = callback;
      this.changed = changed;
      this.defaults = defaults;
   }

  @Override
  public final Object invoke(Object first, Object second) {
    int id = this.id;
    // Both arguments are cast and unboxed before the switch. A non-Composer first argument or a
    // null second argument therefore fails whatever the id is.
    Composer composer = (Composer) first;
    int intValue = (Integer) second;
    switch (id) {
      case 0:
        {
          int changed = this.changed;
          int defaults = this.defaults;
          return ChangePhoneNumberScreenKt.rerenderSuccessSection(callback, changed, defaults, composer, intValue);
        }
      case 1:
        {
          int changed = this.changed;
          int defaults = this.defaults;
          return GzRewardsEmptyContentKt.recomposeGzRewardsEmptyContent(callback, changed, defaults, composer, intValue);
        }
      // Any id other than 0 or 1 calls RulesRegulationDialogKt.invokeRulesRegulationDialog. For
      // example, id 2 and id 8 behave the same.
      default:
        {
          int changed = this.changed;
          int defaults = this.defaults;
          return RulesRegulationDialogKt.invokeRulesRegulationDialog(callback, changed, defaults, composer, intValue);
        }
    }
  }
}
