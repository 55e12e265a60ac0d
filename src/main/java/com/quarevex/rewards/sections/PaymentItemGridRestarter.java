/*
 * Packs the arguments of eleven different restart calls into one Function2: four Object slots, a
 * boolean, two ints, and a kind that picks which static function invoke calls. Each branch casts
 * the slots back to the types its target takes and passes them with the flag, the ints and
 * invoke's own two arguments. A slot holding the wrong type therefore fails with
 * ClassCastException only when invoke runs. The constructors differ in where the boolean sits, so
 * callers can list values in the target's order. Two constructors fix the kind, to 3 and 6, and
 * the other three take it as an argument.
 */
package com.quarevex.rewards.sections;

import D3.A_2;

import X0.Z_2;

import c0.e0_2;

import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.data.model.response.Accounts;
import com.talleren.data.model.response.ApiResponse;
import com.talleren.data.model.response.PayChannel;
import com.talleren.designsystem.components.BottomModalKt;
import com.talleren.designsystem.components.DialogsKt;
import com.talleren.ui.section.account.AccountHeaderSectionKt;
import com.talleren.ui.section.account.ChangeAvatarSectionKt;
import com.talleren.ui.section.auth.AuthCommonSectionKt;
import com.talleren.ui.section.wallet.PaymentMethodSectionKt;
import com.talleren.ui.section.wallet.TermsOfUseSectionKt;
import com.talleren.wallet.components.AccountBottomSheetKt;
import com.talleren.wallet.components.ChannelBottomSheetKt;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o0.r_2;

public final class PaymentItemGridRestarter implements Function2 {
    // Selects which lambda body this instance stands for.
    public final int kind;
    /**
     * The four Object slots have no fixed meaning; the type each must hold is defined per kind by
     * the casts in invoke.
     */
    public final Object fourth;
    public final Object first;
    /**
     * The only captured value every target receives uncast, though its position in the call varies
     * by kind.
     */
    public final boolean flag;
    public final Object second;
    public final Object third;
    /**
     * Together with defaults, passed after the four slots in every target call and never read here
     * otherwise.
     */
    public final int changed;
    public final int defaults;

    /**
     * Fixes kind 3. The A_2 goes to fourth and the ApiResponse to first, and case 3 reads them
     * back in that order, matching recomposeAccountHeader's parameters.
     */
    public PaymentItemGridRestarter(A_2 fourth, ApiResponse first, boolean flag, Function0 second, Function1 third,
            int changed, int defaults) {
        kind = 3;
        this.fourth = fourth;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Flag-third form, fitting the targets that take the flag third: kinds 2, 8, 9 and the default
     * branch. Types are checked only by the casts in invoke.
     */
    public PaymentItemGridRestarter(Object first, Object second, boolean flag, Object third, Object fourth,
            int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind 6, with parameters already in recomposeAuthTextSection's order.
     */
    public PaymentItemGridRestarter(r_2 first, String second, e0_2 third, boolean flag, Function0 fourth,
            int changed, int defaults) {
        kind = 6;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Flag-second form, fitting the targets of kinds 0, 1 and 5.
     */
    public PaymentItemGridRestarter(r_2 first, boolean flag, Object second, Object third, Object fourth,
            int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Flag-first form, fitting kinds 4 and 7. The two be.d_2 values are cast to Function0 under
     * kind 4 and to Function1 under kind 7, so they must implement the interface for the kind
     * given.
     */
    public PaymentItemGridRestarter(boolean flag, Object first, be.d_2 second, be.d_2 third, Function1 fourth,
            int changed, int defaults, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch unboxes the second argument before its call, so a null or non-Integer there
        // throws before the target runs. Example: built as (m, true, f1, g0, h0, c, d, 5),
        // invoke(x, 7) calls recomposeAuthSection(m, true, f1, g0, h0, c, d, x, 7).
        switch (kind) {
            case 0:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return PlayToWinRewardsSectionKt.recomposeRewardsSection((r_2) first, flag,
                            (MainViewModel) second, (HomeGameViewModel) third, (A_2) fourth, changed, defaults,
                            composer, intValue);
                }
            case 1:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return BottomModalKt.recomposeBottomModal((r_2) first, flag, (Function0) second,
                            (Function2) third, (Function2) fourth, changed, defaults, composer, intValue);
                }
            case 2:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return DialogsKt.recomposeDialog((String) first, (Function0) second, flag, (Pair) third,
                            (Function2) fourth, changed, defaults, composer, intValue);
                }
            case 3:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // Here fourth is passed first, ahead of the other slots, unlike every other
                    // branch.
                    return AccountHeaderSectionKt.recomposeAccountHeader((A_2) fourth, (ApiResponse) first, flag,
                            (Function0) second, (Function1) third, changed, defaults, composer, intValue);
                }
            case 4:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // The flag leads, then three slots cast as Function0 and the fourth cast as
                    // Function1.
                    return ChangeAvatarSectionKt.recomposeChangeAvatar(flag, (Function0) first, (Function0) second,
                            (Function0) third, (Function1) fourth, changed, defaults, composer, intValue);
                }
            case 5:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return AuthCommonSectionKt.recomposeAuthSection((r_2) first, flag, (Function1) second,
                            (Function0) third, (Function0) fourth, changed, defaults, composer, intValue);
                }
            case 6:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return AuthCommonSectionKt.recomposeAuthTextSection((r_2) first, (String) second, (e0_2) third,
                            flag, (Function0) fourth, changed, defaults, composer, intValue);
                }
            case 7:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return PaymentMethodSectionKt.recomposePaymentMethods(flag, (List) first, (Function1) second,
                            (Function1) third, (Function1) fourth, changed, defaults, composer, intValue);
                }
            case 8:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // The flag sits between the two action slots and the two Z_2 slots.
                    return TermsOfUseSectionKt.recomposeTermsOfUse((Function0) first, (Function0) second, flag,
                            (Z_2) third, (Z_2) fourth, changed, defaults, composer, intValue);
                }
            case 9:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return AccountBottomSheetKt.recomposeAccountBottomSheet((Accounts) first, (List) second, flag,
                            (Function1) third, (Function1) fourth, changed, defaults, composer, intValue);
                }
            // Reached by kind 10 and by any value outside 0 to 9, negatives included. Kind 9 has
            // the same shape but expects Accounts rather than PayChannel in first.
            default:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return ChannelBottomSheetKt.recomposeChannelBottomSheet((PayChannel) first, (List) second, flag,
                            (Function1) third, (Function1) fourth, changed, defaults, composer, intValue);
                }
        }
    }
}
