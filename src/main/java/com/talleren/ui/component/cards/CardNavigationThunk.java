/*
 * Carries nothing but a kind number and, on invoke, calls the one no-argument top-level function
 * that number selects, returning its result. With no other state captured, one instance per kind
 * can be reused wherever a callback of that shape is needed. The number is the only link between a
 * call site and its target, so existing kinds must keep their values when cases are added or
 * removed.
 */
package com.talleren.ui.component.cards;

import com.talleren.ui.screen.account.AccountNicknameScreenKt;
import com.talleren.ui.screen.rewards.RewardsScreenKt;
import com.talleren.ui.screen.rewards.section.ClaimingDepositRewardSectionKt;
import com.talleren.ui.screen.search.SearchScreenKt;
import com.talleren.ui.screen.search.section.PopularGameListKt;
import com.talleren.ui.screen.search.section.PopularGameSectionKt;
import com.talleren.ui.screen.search.section.SearchHistorySectionKt;
import com.talleren.ui.screen.wallet.DepositScreenKt;
import com.talleren.ui.screen.wallet.WithdrawScreenKt;
import com.talleren.ui.section.account.AccountGameCountSectionKt;
import com.talleren.ui.section.account.AccountHeaderSectionKt;

import kotlin.jvm.functions.Function0;

/** No-argument lambda shared by many call sites; {@code kind} selects which one runs. */
public final class CardNavigationThunk implements Function0 {
    /**
     * Set once in the constructor and final, so an instance always calls the same function.
     */
    public final int kind;

    /**
     * Accepts any int; nothing checks the range, so an unknown value lands in the default branch
     * instead of failing.
     */
    public CardNavigationThunk(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 3 call venue card helpers, 4 to 15 screen helpers such as account nickname,
        // rewards, search, deposit and withdraw, and 16 onward account section helpers. Example:
        // kind 9 calls the search screen close helper and kind 27 the card refresh helper.
        switch (this.kind) {
            case 0 -> {
                return VenueCardsKt.rightTopSecondNoOp();
            }
            case 1 -> {
                return VenueCardsKt.rightBottomFirstNoOp();
            }
            case 2 -> {
                return VenueCardsKt.rightBottomSecondNoOp();
            }
            case 3 -> {
                return VenueCardsKt.tongitsCardNoOp();
            }
            case 4 -> {
                return AccountNicknameScreenKt.doNothing();
            }
            case 5 -> {
                return RewardsScreenKt.noOp();
            }
            case 6 -> {
                return ClaimingDepositRewardSectionKt.returnUnit();
            }
            // Kinds 7 to 10 all target the search screen, each a different function, so the kind
            // alone tells them apart.
            case 7 -> {
                return SearchScreenKt.noOpSearchAction();
            }
            case 8 -> {
                return SearchScreenKt.noOpFirstAction();
            }
            case 9 -> {
                return SearchScreenKt.noOpCloseAction();
            }
            case 10 -> {
                return SearchScreenKt.noOpDeleteAction();
            }
            case 11 -> {
                return PopularGameListKt.noOpUnit();
            }
            case 12 -> {
                return PopularGameSectionKt.doNothing();
            }
            case 13 -> {
                return SearchHistorySectionKt.doNothing();
            }
            case 14 -> {
                return DepositScreenKt.noOpAction();
            }
            case 15 -> {
                return WithdrawScreenKt.noOp();
            }
            // Case 16 targets AccountBalanceSectionKt in com.talleren.ui.section, while cases 17 to 27
            // use the class of the same name in com.talleren.ui.section.account. The full names keep
            // the two apart.
            case 16 -> {
                return com.talleren.ui.section.AccountBalanceSectionKt.onSubMenuTapped();
            }
            case 17 -> {
                return com.talleren.ui.section.account.AccountBalanceSectionKt.ignoreSubMenuBet();
            }
            case 18 -> {
                return com.talleren.ui.section.account.AccountBalanceSectionKt.ignoreCardBank();
            }
            case 19 -> {
                return com.talleren.ui.section.account.AccountBalanceSectionKt.ignoreCardSettings();
            }
            case 20 -> {
                return com.talleren.ui.section.account.AccountBalanceSectionKt.ignoreCardWithdraw();
            }
            case 21 -> {
                return com.talleren.ui.section.account.AccountBalanceSectionKt.ignoreRefreshTapped();
            }
            case 22 -> {
                return com.talleren.ui.section.account.AccountBalanceSectionKt.ignoreSubMenuDetail();
            }
            case 23 -> {
                return com.talleren.ui.section.account.AccountBalanceSectionKt.ignoreSubMenuGCash();
            }
            case 24 -> {
                return com.talleren.ui.section.account.AccountBalanceSectionKt.ignoreSubMenuTapped();
            }
            case 25 -> {
                return com.talleren.ui.section.account.AccountBalanceSectionKt.ignoreCardDeposit();
            }
            case 26 -> {
                return com.talleren.ui.section.account.AccountBalanceSectionKt.ignoreCardTapped();
            }
            case 27 -> {
                return com.talleren.ui.section.account.AccountBalanceSectionKt.ignoreCardRefresh();
            }
            // Kind 28 is the last explicit case, calling the game count section helper.
            case 28 -> {
                return AccountGameCountSectionKt.noOpAction();
            }
            // Every value other than 0 to 28, such as 29 or -1, reaches the header click helper,
            // so a new kind added at the end needs its own case before this branch.
            default -> {
                return AccountHeaderSectionKt.ignoreHeaderClick();
            }
        }
    }
}
