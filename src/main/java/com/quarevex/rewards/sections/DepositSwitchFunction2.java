/*
 * Holds the arguments of one of five composable calls so the call can be repeated with a Composer
 * and an Integer change mask. Each typed constructor fixes kind and spreads its parameters over
 * four Object slots, a callback slot, one boolean and two ints. invoke unpacks the Composer and
 * mask, casts the slots back for that kind and passes them in the target's parameter order. Slot
 * use differs by kind: kind 3 keeps the Scheduler in argC and the list in argB, and kind 1 keeps a
 * Function0 in argA. Each constructor and its case must be edited together.
 */
package com.quarevex.rewards.sections;

import callbacks.ContentSlot;

import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.data.model.response.DepositRewardsData;
import com.talleren.data.model.response.IdData;
import com.talleren.designsystem.components.GenerateCaptchaKt;
import com.talleren.ui.screen.rewards.section.ClaimingDepositRewardSectionKt;
import com.talleren.ui.section.home.GameProviderSectionKt;
import com.talleren.ui.section.wallet.PaymentMethodSectionKt;

import app.dispatch.PaymentMethodSpec;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.Scheduler;

import runtime.Composer;

import ui.Modifier;

// Recomposition lambda that re-invokes a composable with its captured arguments; kind selects the composable.
public final class DepositSwitchFunction2 implements Function2 {
    /**
     * argA to argD and callback are generic slots whose meaning depends on kind; the constructor
     * that set kind defines what each one holds.
     */
    public final Object argA;
    public final Object argB;
    public final Object argC;
    public final Object argD;
    public final Object callback;
    /**
     * flagsB and widthDp become the last two int arguments of every target, just before composer
     * and mask; they are passed unchanged and no unit conversion happens here.
     */
    public final int flagsB;
    public final boolean flagC;
    public final int kind;
    public final int widthDp;

    /**
     * Kind 1: the three strings go into argB, argC and argD in order, matching the three String
     * parameters the captcha component receives in case 1.
     */
    public DepositSwitchFunction2(Function0 argA, Function1 callback, boolean flagC, String argB, String argC, String argD, int widthDp, int flagsB) {
        this.kind = 1;
        this.argA = argA;
        this.callback = callback;
        this.flagC = flagC;
        this.argB = argB;
        this.argC = argC;
        this.argD = argD;
        this.widthDp = widthDp;
        this.flagsB = flagsB;
    }

    /**
     * Kind 2: one slot per parameter in declaration order. Here the callback slot holds a
     * Function0 rather than a Function1.
     */
    public DepositSwitchFunction2(Scheduler argA, MainViewModel argB, IdData argC, DepositRewardsData argD, boolean flagC, Function0 callback, int widthDp, int flagsB) {
        this.kind = 2;
        this.argA = argA;
        this.argB = argB;
        this.argC = argC;
        this.argD = argD;
        this.flagC = flagC;
        this.callback = callback;
        this.widthDp = widthDp;
        this.flagsB = flagsB;
    }

    /**
     * Kind 3: argC receives the Scheduler and argB the List, the reverse of parameter order. Case
     * 3 casts argC to Scheduler and argB to List to match.
     */
    public DepositSwitchFunction2(Modifier argA, Scheduler argC, List argB, boolean flagC, PaymentMethodSpec argD, Function1 callback, int widthDp, int flagsB) {
        this.kind = 3;
        this.argA = argA;
        this.argC = argC;
        this.argB = argB;
        this.flagC = flagC;
        this.argD = argD;
        this.callback = callback;
        this.widthDp = widthDp;
        this.flagsB = flagsB;
    }

    /**
     * Kind 0: argD carries a Function2 and the callback slot carries a Function1.
     */
    public DepositSwitchFunction2(Modifier argA, boolean flagC, List argB, GameState argC, Function2 argD, Function1 callback, int widthDp, int flagsB) {
        this.kind = 0;
        this.argA = argA;
        this.flagC = flagC;
        this.argB = argB;
        this.argC = argC;
        this.argD = argD;
        this.callback = callback;
        this.widthDp = widthDp;
        this.flagsB = flagsB;
    }

    /**
     * Kind 4: three Function1 values occupy callback, argC and argD. Case 4 passes callback before
     * argC and argD, which is the order the target receives them in.
     */
    public DepositSwitchFunction2(Modifier argA, boolean flagC, List argB, Function1 callback, Function1 argC, Function1 argD, int widthDp, int flagsB) {
        this.kind = 4;
        this.argA = argA;
        this.flagC = flagC;
        this.argB = argB;
        this.callback = callback;
        this.argC = argC;
        this.argD = argD;
        this.widthDp = widthDp;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // The caller passes the Composer first and the change mask boxed as an Integer; a null or
        // non-Integer second argument throws before dispatch.
        Composer composer = (Composer) arg0;
        int changed = ((Integer) arg1).intValue();
        switch (this.kind) {
            case 0:
                return BonusRewardsGamesSectionKt.updateBonusRewardsGamesSection((Modifier) this.argA, this.flagC, (List) this.argB, (GameState) this.argC, (Function2) this.argD, (Function1) this.callback, this.widthDp, this.flagsB, composer, changed);
            case 1:
                return GenerateCaptchaKt.invokeGenerateCaptchaComponent((Function0) this.argA, (Function1) this.callback, this.flagC, (String) this.argB, (String) this.argC, (String) this.argD, this.widthDp, this.flagsB, composer, changed);
            case 2:
                return ClaimingDepositRewardSectionKt.renderClaimingDepositRewardSection((Scheduler) this.argA, (MainViewModel) this.argB, (IdData) this.argC, (DepositRewardsData) this.argD, this.flagC, (Function0) this.callback, this.widthDp, this.flagsB, composer, changed);
            case 3:
                return GameProviderSectionKt.gameProviderSectionWithArgs((Modifier) this.argA, (Scheduler) this.argC, (List) this.argB, this.flagC, (PaymentMethodSpec) this.argD, (Function1) this.callback, this.widthDp, this.flagsB, composer, changed);
            // Kind 4 and any unlisted kind end up here.
            default:
                return PaymentMethodSectionKt.renderPaymentMethodSection((Modifier) this.argA, this.flagC, (List) this.argB, (Function1) this.callback, (Function1) this.argC, (Function1) this.argD, this.widthDp, this.flagsB, composer, changed);
        }
    }
}
