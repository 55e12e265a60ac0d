/*
 * Packs up to three captured objects and two ints behind one two-argument function, and dispatches
 * on a variant tag to one of nineteen section or dialog functions. The constructors differ only in
 * which slot (arg1, arg2 or arg3) each incoming argument lands in. Each case of invoke reads the
 * slots back in the order its target expects. A caller must therefore pick the constructor whose
 * slot layout matches the variant it passes. The invoke arguments are always forwarded last: the
 * first as a c0.l and the second unboxed from an Integer.
 */
package com.synovik.kyc;

import D3.A_2;
import D3.U;

import X0.Z_2;
import X0.h_2;

import b1.q_2;

import c0.g0_2;
import c0.l;

import com.synovik.settings.containers.CardOptionWithTitleKt;
import com.synovik.withdraw.WithdrawPasswordKt;
import com.quarevex.rewards.data.RewardData;
import com.quarevex.rewards.sections.PlayToWinRewardsSectionKt;
import com.quarevex.rewards.sections.WagerRewardsContentKt;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.RewardsViewModel;
import com.talleren.data.model.response.GameProvider;
import com.talleren.data.model.response.Statistics;
import com.talleren.data.model.response.data.SpinWheelData;
import com.talleren.designsystem.components.BottomModalKt;
import com.talleren.designsystem.components.SubTitleTextKt;
import com.talleren.designsystem.components.buttons.AllButtonKt;
import com.talleren.designsystem.components.games.ChipGameSectionKt;
import com.talleren.feature.transaction.ui.section.BetHistorySectionKt;
import com.talleren.ui.screen.rewards.BonusHistoryScreenKt;
import com.talleren.ui.screen.search.section.SearchHistorySectionKt;
import com.talleren.ui.section.account.BiggestWinningsSectionKt;
import com.talleren.ui.section.home.GameProviderSectionKt;
import com.talleren.ui.section.home.gameTabSection.SupplierBottomModalKt;
import com.talleren.ui.section.wallet.WalletCommonSectionKt;
import com.talleren.wallet.components.SpinDialogKt;
import com.talleren.wallet.components.SpinSuccessDialogKt;
import com.talleren.wallet.components.WithdrawSummaryDialogKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o0.r_2;

public final class SectionContentLambda implements Function2 {
    public final Object arg1;
    public final int changedParam;
    public final int defaultsParam;
    public final Object arg2;
    public final Object arg3;
    /**
     * Chooses the case in invoke. Values 0 to 17 have their own case, and any other value,
     * including negatives, falls through to recomposeAllButton.
     */
    public final int variant;

    /**
     * Fixes variant 15, the only case that passes changedParam in second position. Here i lands in
     * changedParam and reaches recomposeSpinDialog right after the a_2 value, while i2 in
     * defaultsParam follows the two Function0s.
     */
    public SectionContentLambda(Da.a_2 spinState, int i, Function0 function0, Function0 function02, int i2) {
        this.variant = 15;
        this.arg1 = spinState;
        this.changedParam = i;
        this.arg2 = function0;
        this.arg3 = function02;
        this.defaultsParam = i2;
    }

    /**
     * Stores the objects in order: obj to arg1, obj2 to arg2 and obj3 to arg3. The variant is the
     * last int. For example, variant 1 yields recomposeCardOptionWithTitle(obj as String, obj2 as
     * List, obj3 as Function2).
     */
    public SectionContentLambda(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.variant = i3;
        this.arg1 = obj;
        this.changedParam = i;
        this.defaultsParam = i2;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    // The boolean only selects this overload, whose first argument goes last.
    public SectionContentLambda(Object obj, Object obj2, Object obj3, int i, int i2, int i3, boolean z) {
        // The stored slots become obj3, obj and obj2. Cases 11 and 14 read arg2, arg3, arg1, so
        // they hand the constructor's arguments to their targets in the original call order.
        this.variant = i3;
        this.arg2 = obj;
        this.arg3 = obj2;
        this.arg1 = obj3;
        this.changedParam = i;
        this.defaultsParam = i2;
    }

    /**
     * Java picks this overload over the all-Object one whenever the third argument's static type
     * is Function0, so that function lands in arg2 and obj2 in arg3. Cases 3, 4, 7, 12, 16 and the
     * default read arg2 as their Function0 at the end, which fits this layout.
     */
    public SectionContentLambda(Object obj, Object obj2, Function0 function0, int i, int i2, int i3) {
        this.variant = i3;
        this.arg1 = obj;
        this.arg3 = obj2;
        this.arg2 = function0;
        this.changedParam = i;
        this.defaultsParam = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = variant;
        int i2 = this.changedParam;
        int i3 = this.defaultsParam;
        // Each case casts its slots to fixed types. A slot holding the wrong type throws
        // ClassCastException only when invoke runs, not at construction.
        switch (i) {
            case 0:
                return ZOLOZIdConfigScreenKt.zolozIdConfigurationScreenUpdate(
                        (String) arg1, (Function0) arg2, (Function0) arg3,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 1:
                return CardOptionWithTitleKt.recomposeCardOptionWithTitle(
                        (String) arg1, (List) arg2, (Function2) arg3,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 2:
                return WithdrawPasswordKt.recomposeWithdrawPassword(
                        (r_2) arg1, (A_2) arg2, (Function1) arg3,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 3:
                return PlayToWinRewardsSectionKt.recomposePlayToWinRewardsSection(
                        (r_2) arg1, (RewardData) arg3, (Function0) arg2,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 4:
                return WagerRewardsContentKt.recomposeWagerRewardsContent(
                        (Statistics) arg1, (Function2) arg3, (Function0) arg2,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 5:
                return BottomModalKt.recomposeBottomModal(
                        (String) arg1, (Function0) arg2, (r_2) arg3,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 6:
                return SubTitleTextKt.recomposeSubTitleText(
                        (String) arg1, (Z_2) arg2, (r_2) arg3,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 7:
                return ChipGameSectionKt.recomposeChipGameSection(
                        (String) arg1, (Function1) arg3, (Function0) arg2,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 8:
                // Case 8 passes arg2 as a c0.g0_2 between arg1 and arg3, unlike the
                // Function0-in-arg2 cases around it.
                return BetHistorySectionKt.recomposeBetHistorySection(
                        (I3.c_2) arg1, (g0_2) arg2, (Function1) arg3,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 9:
                return BonusHistoryScreenKt.recomposeBonusHistoryScreen(
                        (MainViewModel) arg1, (RewardsViewModel) arg2, (U) arg3,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 10:
                return SearchHistorySectionKt.recomposeSearchHistorySection(
                        (List) arg1, (Function0) arg2, (Function1) arg3,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 11:
                return BiggestWinningsSectionKt.recomposeBiggestWinningsSection(
                        (r_2) arg2, (h_2) arg3, (String) arg1,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 12:
                return GameProviderSectionKt.recomposeGameProviderSection(
                        (GameProvider) arg1, (r_2) arg3, (Function0) arg2,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 13:
                return SupplierBottomModalKt.recomposeSupplierBottomModal(
                        (List) arg1, (List) arg2, (Function1) arg3,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            case 14:
                return WalletCommonSectionKt.recomposeWalletCommonSection(
                        (Function0) arg2, (Function0) arg3, (Function0) arg1,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            // Only recomposeSpinDialog takes a single int before the c0.l: changedParam is passed
            // second and defaultsParam after the two functions.
            case 15:
                return SpinDialogKt.recomposeSpinDialog(
                        (Da.a_2) arg1, i2, (Function0) arg2, (Function0) arg3,
                        i3, (l) obj, ((Integer) obj2).intValue());
            case 16:
                return SpinSuccessDialogKt.recomposeSpinSuccessDialog(
                        (SpinWheelData) arg1, (Function1) arg3, (Function0) arg2,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            // Case 17 passes arg1 as the Function1 and arg3 as the Map, in plain slot order.
            case 17:
                return WithdrawSummaryDialogKt.recomposeWithdrawSummaryDialog(
                        (Function1) arg1, (Function0) arg2, (Map) arg3,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
            // This case also catches unknown tags, so a mistyped variant ends up here and likely
            // fails on the r_2 cast of arg1.
            default:
                return AllButtonKt.recomposeAllButton(
                        (r_2) arg1, (q_2) arg3, (Function0) arg2,
                        i2, i3, (l) obj, ((Integer) obj2).intValue());
        }
    }
}
