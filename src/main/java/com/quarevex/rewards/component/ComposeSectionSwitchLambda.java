/*
 * Adapts 30 single-int composables, most of them preview entry points, into the Function2 of
 * Composer and Integer that Compose calls to recompose a group. One captured int and a selector
 * choose the target. The targets cover the rewards components and sections, the tongits
 * components, card, leaderboard and tournament sections, and the design-system components. invoke
 * casts obj to Composer and unboxes obj2, so a null obj2 throws NullPointerException and a wrong
 * type throws ClassCastException before any target runs.
 */
package com.quarevex.rewards.component;

import androidx.compose.runtime.Composer;

import com.quarevex.rewards.sections.ExclusiveRewardsCardItemsKt;
import com.quarevex.rewards.sections.WagerRewardsContentKt;
import com.quarevex.rewards.sections.WagerRewardsSectionKt;
import com.quarevex.tongits.components.GzImageButtonKt;
import com.quarevex.tongits.components.GzTabsKt;
import com.quarevex.tongits.sections.CardTimerContainerTongitsKt;
import com.quarevex.tongits.sections.FreeToWinCardKt;
import com.quarevex.tongits.sections.GZCardPriceContainerKt;
import com.quarevex.tongits.sections.PayWinCardKt;
import com.quarevex.tongits.sections.TongitsMenuSectionKt;
import com.quarevex.tongits.sections.leaderboard.LeaderBoardCardKt;
import com.quarevex.tongits.sections.leaderboard.LeaderBoardSectionKt;
import com.quarevex.tongits.sections.leaderboard.MySelfRankingSectionKt;
import com.quarevex.tongits.sections.leaderboard.RankingReminderRewardSectionKt;
import com.quarevex.tongits.sections.leaderboard.RankingTitleSectionKt;
import com.quarevex.tongits.sections.tounament.JoinTournamentKt;
import com.quarevex.tongits.sections.tounament.TongitsTournamentKt;
import com.quarevex.tongits.sections.tounament.TournamentItemKt;
import com.talleren.designsystem.components.ButtonsKt;
import com.talleren.designsystem.components.DepositBonusPrizeKt;
import com.talleren.designsystem.components.DialogsKt;
import com.talleren.designsystem.components.DirectoryTitlesKt;
import com.talleren.designsystem.components.GameCardKt;
import com.talleren.designsystem.components.GenerateCaptchaKt;
import com.talleren.designsystem.components.HeaderKt;
import com.talleren.designsystem.components.RequirementTextKt;
import com.talleren.designsystem.components.SubTitleTextKt;

import kotlin.jvm.functions.Function2;

public final class ComposeSectionSwitchLambda implements Function2 {
    public final int selector;
    /**
     * The only captured argument, passed first to every target, ahead of the Composer and the
     * runtime int.
     */
    public final int value;

    /**
     * The value comes before the selector, so new ComposeSectionSwitchLambda(i, 14) builds the
     * adapter that calls LeaderBoardSectionKt.previewLeaderBoard with i.
     */
    public ComposeSectionSwitchLambda(int value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cases run without gaps from 0 to 28. The default therefore covers 29 and every value
        // outside that range; a selector of -1 or 40, for example, renders the SubTitleTextKt
        // preview.
        switch (this.selector) {
            case 0:
                // CardTimerContainerKt has no import here, so it resolves to the class in this
                // package; case 7 reaches the class of the same name in the tongits sections
                // through its full name.
                return CardTimerContainerKt.invokeCardTimerContainerPreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return RoundGradientButtonKt.renderRoundGradientButtonPreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // Cases 2 to 4 go to the rewards section composables.
                return ExclusiveRewardsCardItemsKt.previewRewardsScreenRecompose(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return WagerRewardsContentKt.recomposeWagerRewardsContentPreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return WagerRewardsSectionKt.recomposeWagerRewardsSection(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // Cases 5 and 6 go to the tongits components: the image button and the tabs
                // preview.
                return GzImageButtonKt.showButtonPreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return GzTabsKt.rerenderTabPreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                // Cases 7 to 12 go to the tongits card sections. Here the timer container must be
                // fully qualified because its simple name is the same as the class in case 0.
                return com.quarevex.tongits.sections.CardTimerContainerKt.invokePreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return CardTimerContainerTongitsKt.invokeCardTimerPreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return FreeToWinCardKt.recomposeFreeToWinCard(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return GZCardPriceContainerKt.invokePreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return PayWinCardKt.renderGZCardPreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return TongitsMenuSectionKt.recomposeTongitsPreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                // Cases 13 to 17 cover the leaderboard: the card, the section, the player's own
                // ranking, the reward reminder and the title preview. Case 17 is a different entry
                // point from the one ComposeScopedSwitchLambda calls in RankingTitleSectionKt.
                return LeaderBoardCardKt.invokeLeaderboardPreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return LeaderBoardSectionKt.previewLeaderBoard(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return MySelfRankingSectionKt.previewMySelfRanking(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return RankingReminderRewardSectionKt.previewRankingRewardReminder(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return RankingTitleSectionKt.rankingTitlePreviewContent(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                // Cases 18 to 20 go to the tournament previews in the package spelled tounament.
                return JoinTournamentKt.previewJoinedTournament(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return TongitsTournamentKt.tongitsTournamentPreviewContent(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return TournamentItemKt.previewTournamentItem(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                // Cases 21 to 28, together with the default, go to the design-system components.
                return ButtonsKt.buttonPreviewForwarder(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return DepositBonusPrizeKt.multiPleDepositBonusRestart(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return DialogsKt.previewCommonDialog(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return DirectoryTitlesKt.callDirectoryTitlesPreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return GameCardKt.updateMaintenanceGameCard(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return GenerateCaptchaKt.invokeCaptchaPreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return HeaderKt.previewHeaderScope(this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return RequirementTextKt.invokePreviewFlippingIconRow(this.value, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SubTitleTextKt.recomposeHeaderIconWithTitlePreview(this.value, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
