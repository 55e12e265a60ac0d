/*
 * Gives each of thirty one-argument static targets a single Function1 object, chosen by the id
 * given at construction. invoke casts the value to the type that target takes and returns the
 * target's result. Input types vary by id: Strings, Integers, CaptchaIntent, GameIntent,
 * RewardsIntent, GameData and RewardData. Because of this, handing an instance a value of another
 * type fails at the cast with ClassCastException.
 */
package com.synovik.settings.credentials;

import com.synovik.settings.credentials.section.TextFieldSectionKt;
import com.quarevex.rewards.component.GzRewardsTabKt;
import com.quarevex.rewards.component.VoucherRedeemDialogKt;
import com.quarevex.rewards.data.RewardData;
import com.quarevex.rewards.sections.BonusCreditsSectionKt;
import com.quarevex.rewards.sections.BonusRewardsGamesSectionKt;
import com.quarevex.rewards.sections.ExclusiveRewardsCardItemsKt;
import com.quarevex.rewards.sections.GameListAppGamesKt;
import com.quarevex.rewards.sections.GzRewardsSectionKt;
import com.quarevex.rewards.sections.PlayToWinRewardsSectionKt;
import com.quarevex.tongits.components.GzTabsKt;
import com.quarevex.tongits.sections.CardTimerContainerTongitsKt;
import com.talleren.common.viewmodels.CaptchaIntent;
import com.talleren.common.viewmodels.GameIntent;
import com.talleren.common.viewmodels.RewardsIntent;
import com.talleren.data.model.response.GameData;

import kotlin.jvm.functions.Function1;

public final class KeyedCallbackLambda implements Function1 {
  /**
   * Fixed at construction. Cases 0 to 28 are explicit, and every other value takes the default
   * route.
   */
  public final int id;

  public KeyedCallbackLambda(int id) {
    this.id = id;
  }

  @Override
  public final Object invoke(Object value) {
    // No shared cast precedes the switch, because each case casts to its own type.
    switch (id) {
      case 0:
        return ChangePasswordKt.ignoreStringInput((String) value);
      case 1:
        return ChangePasswordKt.ignoreConfirmInput((String) value);
      case 2:
        return ChangePhoneNumberScreenKt.ignoreCaptchaIntent((CaptchaIntent) value);
      case 3:
        return ChangePhoneNumberScreenKt.ignoreMobileNumberChange((String) value);
      case 4:
        return ChangePhoneNumberScreenKt.ignoreVerificationCodeChange((String) value);
      case 5:
        return ChangeWithdrawPasswordKt.ignoreNewPinChange((String) value);
      case 6:
        return ChangeWithdrawPasswordKt.ignoreConfirmPinChange((String) value);
      case 7:
        return TextFieldSectionKt.ignoreTextChange((String) value);
      case 8:
        return TextFieldSectionKt.ignoreTextInput((String) value);
      // Ids 9, 19, 23 and 28 cast to Integer, so a String or other boxed number fails here even if
      // it looks numeric.
      case 9:
        return GzRewardsTabKt.ignoreTabSelection((Integer) value);
      case 10:
        return VoucherRedeemDialogKt.ignoreValueChange((String) value);
      // Ids 11 and 12 both take a GameIntent but call two separate BonusCreditsSectionKt methods,
      // so the id alone decides which one runs.
      case 11:
        return BonusCreditsSectionKt.ignoreGameIntent((GameIntent) value);
      case 12:
        return BonusCreditsSectionKt.ignoreGameIntentSecondary((GameIntent) value);
      case 13:
        return BonusRewardsGamesSectionKt.ignoreGameClick((GameData) value);
      case 14:
        return ExclusiveRewardsCardItemsKt.consumeToastMessage((String) value);
      case 15:
        return GameListAppGamesKt.onSearchTextIgnored((String) value);
      // Ids 16 to 26 all route to GzRewardsSectionKt and mix RewardsIntent, GameIntent and Integer
      // inputs, so the value's type must match the specific id.
      case 16:
        return GzRewardsSectionKt.ignoreContentRewardsIntent((RewardsIntent) value);
      case 17:
        return GzRewardsSectionKt.ignoreSectionGameIntent((GameIntent) value);
      case 18:
        return GzRewardsSectionKt.ignoreSectionBetIntent((GameIntent) value);
      case 19:
        return GzRewardsSectionKt.ignoreSectionTabIndex((Integer) value);
      case 20:
        return GzRewardsSectionKt.ignoreBodyRewardsIntent((RewardsIntent) value);
      case 21:
        return GzRewardsSectionKt.ignoreBodyIntentAlt((GameIntent) value);
      case 22:
        return GzRewardsSectionKt.ignoreBodyGameIntent((GameIntent) value);
      case 23:
        return GzRewardsSectionKt.ignoreBodyTabIndex((Integer) value);
      case 24:
        return GzRewardsSectionKt.ignoreContentIntentAlt((GameIntent) value);
      case 25:
        return GzRewardsSectionKt.ignoreContentGameIntent((GameIntent) value);
      case 26:
        return GzRewardsSectionKt.ignoreSectionRewardsIntent((RewardsIntent) value);
      case 27:
        return PlayToWinRewardsSectionKt.ignoreRewardData((RewardData) value);
      case 28:
        return GzTabsKt.ignoreTabSelection((Integer) value);
      // Any id outside 0 to 28 sends a String to
      // CardTimerContainerTongitsKt.onCardTimerTextChanged. For example, id 29 and id -3 behave
      // the same.
      default:
        return CardTimerContainerTongitsKt.onCardTimerTextChanged((String) value);
    }
  }
}
