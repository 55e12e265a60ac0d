/*
 * Maps an integer kind to one of thirty argument-less functions spread over reward, game-list,
 * tournament, leaderboard, menu and dialog sections, so one class can serve as a callback in many
 * places. An instance holds only its kind and no captured values, so two instances with equal kind
 * call the same function. invoke returns whatever the selected function returns, including the
 * objects produced by kinds 13, 14, 23 and 24.
 */
package com.quarevex.rewards.sections;

import com.quarevex.tongits.components.GzImageButtonKt;
import com.quarevex.tongits.screen.TongitsScreenKt;
import com.quarevex.tongits.sections.PayWinCardKt;
import com.quarevex.tongits.sections.TongitsMenuSectionKt;
import com.quarevex.tongits.sections.leaderboard.LeaderBoardSectionKt;
import com.quarevex.tongits.sections.leaderboard.MySelfRankingSectionKt;
import com.quarevex.tongits.sections.tounament.JoinTournamentKt;
import com.talleren.designsystem.buttons.HoldableImageButtonKt;
import com.talleren.designsystem.components.dialogs.AdaptiveDialogKt;
import com.talleren.designsystem.components.dialogs.GiftClaimerDialogKt;

import kotlin.jvm.functions.Function0;

// Argument-less lambda shared by several sections; kind selects which body runs.
public final class SwitchFunction0 implements Function0 {
    /**
     * Kinds 0 to 28 each select a specific case. Every other value, including 29, negatives and
     * larger numbers, selects the final gift-dialog function.
     */
    public final int kind;

    public SwitchFunction0(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The case numbers are the contract with code that creates these instances; renumbering or
        // inserting a case changes which function every existing caller runs.
        switch (this.kind) {
            case 0:
                return BonusCouponsSectionKt.invokeCouponsSectionNoop();
            case 1:
                return GameListAppGamesKt.noOpLoginAction();
            case 2:
                return GameListAppGamesKt.noOpSearchAction();
            case 3:
                return GameListAppGamesKt.noOpUnitAction();
            case 4:
                return GzRewardsSectionKt.ignoreBodyAction();
            case 5:
                return GzRewardsSectionKt.ignoreContentClick();
            case 6:
                return GzRewardsSectionKt.ignoreSectionFirstAction();
            case 7:
                return GzRewardsSectionKt.ignoreSectionAction();
            case 8:
                return GzRewardsSectionKt.ignoreSectionClick();
            case 9:
                return PlayToWinRewardsSectionKt.defaultAction();
            case 10:
                return WagerRewardsContentKt.emptyClickAction();
            case 11:
                return GzImageButtonKt.noOpAction();
            case 12:
                return TongitsScreenKt.defaultAction();
            case 13:
                return PayWinCardKt.createFalseState();
            case 14:
                return PayWinCardKt.createEmptyListState();
            case 15:
                return TongitsMenuSectionKt.emptyActionFive();
            case 16:
                return TongitsMenuSectionKt.emptyActionThree();
            case 17:
                return TongitsMenuSectionKt.emptyActionOne();
            case 18:
                return TongitsMenuSectionKt.emptyActionTwo();
            case 19:
                return TongitsMenuSectionKt.emptyActionFour();
            case 20:
                return TongitsMenuSectionKt.emptyActionSix();
            case 21:
                return LeaderBoardSectionKt.unitNoOp();
            case 22:
                return MySelfRankingSectionKt.unitAction();
            case 23:
                return JoinTournamentKt.createFalseBooleanState();
            case 24:
                return JoinTournamentKt.createEmptyListState();
            case 25:
                return HoldableImageButtonKt.emptyUnitAction();
            case 26:
                return AdaptiveDialogKt.emptyCallback();
            case 27:
                return AdaptiveDialogKt.emptyAction();
            case 28:
                return GiftClaimerDialogKt.noOpAction();
            default:
                return GiftClaimerDialogKt.noOpUnit();
        }
    }
}
