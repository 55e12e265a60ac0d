/*
 * Captures five objects and two ints so that one of nine component or screen functions can be run
 * later as a two-argument call. The five Object slots carry different types per variant. invoke
 * casts extra1 through extra5 back for the selected target and appends the two ints, then the
 * call-time c0.l and unboxed Integer. The three constructors differ in how incoming arguments map
 * to slots, and each case's read order is written to match one of them.
 */
package com.synovik.kyc.components;

import D3.A_2;

import He.x_2;

import X0.Z_2;

import b1.q_2;

import com.quarevex.rewards.component.RewardCountdownKt;
import com.quarevex.tongits.screen.TongitsScreenKt;
import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.RewardsViewModel;
import com.talleren.data.model.response.data.SpinConfig;
import com.talleren.designsystem.utils.FrescoImageUtilsKt;
import com.talleren.feature.transaction.ui.dialog.TimePickerDialogKt;
import com.talleren.ui.screen.search.section.PopularGameSectionKt;
import com.talleren.ui.screen.wallet.WalletScreenKt;
import com.talleren.ui.section.account.AccountBalanceSectionKt;
import com.talleren.viewmodel.HomeViewModel;
import com.talleren.viewmodel.TongitsViewModel;
import com.talleren.wallet.components.SpinDialogKt;
import com.talleren.wallet.viewmodel.WalletViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentContentLambda implements Function2 {
    public final Object extra1;
    public final Object extra2;
    public final Object extra4;
    public final int changedParam;
    public final int defaultsParam;
    public final Object extra3;
    public final Object extra5;
    /**
     * Values 0 to 7 have their own case, and any other value runs invokeSpinTheWheelScreen.
     */
    public final int variant;

    /**
     * Maps positionally: obj goes to extra1 and so on through obj5 to extra5. This suits cases
     * such as 2, 4, 6 and 7 that read the slots in order.
     */
    public ComponentContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5,
                                   int i, int i2, int i3) {
        this.variant = i3;
        this.extra1 = obj;
        this.extra2 = obj2;
        this.extra3 = obj3;
        this.extra4 = obj4;
        this.extra5 = obj5;
        this.changedParam = i;
        this.defaultsParam = i2;
    }

    /**
     * Java chooses this overload over the all-Object one when the first argument is statically a
     * String. That String lands in extra2 and obj in extra1, so the first two arguments swap
     * slots. Cases 3 and the default read extra2 first and then extra1, which restores the
     * caller's order.
     */
    public ComponentContentLambda(String str, Object obj, Object obj2, Object obj3, Object obj4,
                                   int i, int i2, int i3) {
        this.variant = i3;
        this.extra2 = str;
        this.extra1 = obj;
        this.extra3 = obj2;
        this.extra4 = obj3;
        this.extra5 = obj4;
        this.changedParam = i;
        this.defaultsParam = i2;
    }

    /**
     * Fixes variant 1. The three strings go to extra2 through extra4, fontFamily to extra1 and
     * textStyle to extra5. Case 1 reads extra2, extra3, extra4, extra1, extra5, which is exactly
     * this parameter order.
     */
    public ComponentContentLambda(String str, String str2, String str3, q_2 fontFamily,
                                   Z_2 textStyle, int i, int i2) {
        this.variant = 1;
        this.extra2 = str;
        this.extra3 = str2;
        this.extra4 = str3;
        this.extra1 = fontFamily;
        this.extra5 = textStyle;
        this.changedParam = i;
        this.defaultsParam = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = variant;
        int i2 = this.changedParam;
        int i3 = this.defaultsParam;
        switch (i) {
            case 0:
                return BirthdayTextFieldKt.recomposeBirthdayTextField(
                        (o0.r_2) extra1, (String) extra2, (String) extra3,
                        (String) extra4, (Function1) extra5,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
            case 1:
                return RewardCountdownKt.recomposeRewardCountdown(
                        (String) extra2, (String) extra3, (String) extra4,
                        (q_2) extra1, (Z_2) extra5,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
            case 2:
                return TongitsScreenKt.recomposeTongitsScreen(
                        (A_2) extra1, (HomeViewModel) extra2, (MainViewModel) extra3,
                        (HomeGameViewModel) extra4, (TongitsViewModel) extra5,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
            // The two Integer casts accept a null slot, but a slot holding another boxed type
            // throws ClassCastException.
            case 3:
                return FrescoImageUtilsKt.frescoImageContent(
                        (String) extra2, (o0.r_2) extra1,
                        (Integer) extra3, (Integer) extra4, (h6.n_2) extra5,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
            case 4:
                return TimePickerDialogKt.invokeTimePickerDialog(
                        (MainViewModel) extra1, (x_2) extra2, (x_2) extra3,
                        (Function2) extra4, (Function0) extra5,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
            case 5:
                return PopularGameSectionKt.updateSection(
                        (A_2) extra1, (MainViewModel) extra2, (HomeGameViewModel) extra3,
                        (GameState) extra4, (List) extra5,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
            case 6:
                return WalletScreenKt.renderWalletScreen(
                        (RewardsViewModel) extra1, (MainViewModel) extra2,
                        (HomeViewModel) extra3, (WalletViewModel) extra4,
                        (A_2) extra5,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
            case 7:
                return AccountBalanceSectionKt.accountBalanceSubMenuRecompose(
                        (o0.r_2) extra1, (Function0) extra2, (Function0) extra3,
                        (Function0) extra4, (Function0) extra5,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
            // Reached by tag 8 and by any unrecognised tag. It reads extra2 as the String and
            // extra1 as the List, matching the String-first constructor.
            default:
                return SpinDialogKt.invokeSpinTheWheelScreen(
                        (String) extra2, (List) extra1, (SpinConfig) extra3,
                        (Function0) extra4, (Function1) extra5,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
        }
    }
}
