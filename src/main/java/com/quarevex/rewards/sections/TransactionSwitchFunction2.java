/*
 * Stores the arguments of one of five composable calls so they can be replayed with a Composer and
 * an Integer change mask: a reward card, a rounded-corner button, a transaction item, a
 * third-party logo and a sign-up bottom section. Every target takes four object slots, two
 * booleans, a callback and two trailing ints, but the slots hold different types per kind. Kinds 1
 * and 3 have no typed constructor and must be built through the general one with an explicit kind.
 */
package com.quarevex.rewards.sections;

import callbacks.ContentSlot;

import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.RewardsViewModel;
import com.talleren.data.mapper.model.Transactions;
import com.talleren.data.model.response.data.CarnivalTask;
import com.talleren.designsystem.components.ButtonsKt;
import com.talleren.feature.transaction.ui.section.TransactionSectionKt;
import com.talleren.ui.section.auth.AuthCommonSectionKt;

import forms.LoginForm;

import functions.ParamFunction3;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.Scheduler;

import runtime.Composer;

import ui.Modifier;

// Recomposition lambda that re-invokes a composable with its captured arguments; kind selects the composable.
public final class TransactionSwitchFunction2 implements Function2 {
    /**
     * Holds a different function type per kind, recovered by the casts in invoke: Function1 for
     * kinds 0 and 2, Function2 for 1, ParamFunction3 for 3 and Function0 for 4.
     */
    public final ContentSlot callback;
    public final Object first;
    public final boolean flagB;
    public final boolean flagC;
    public final Object fourth;
    public final int kind;
    public final Object second;
    /**
     * sizeA and sizeB are forwarded unchanged as the two ints every target receives just before
     * composer and mask.
     */
    public final int sizeA;
    public final int sizeB;
    public final Object third;

    /**
     * The only way to build kinds 1 and 3. Any kind value other than 0 to 3 selects the sign-up
     * bottom section.
     */
    public TransactionSwitchFunction2(Object first, boolean flagB, boolean flagC, Object second, Object third, Object fourth, ContentSlot callback, int sizeA, int sizeB, int kind) {
        this.kind = kind;
        this.first = first;
        this.flagB = flagB;
        this.flagC = flagC;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    /**
     * Kind 2: parameter order differs from field order, with the callback third and the String
     * stored in third. Case 2 reassembles the arguments in this same constructor order.
     */
    public TransactionSwitchFunction2(Transactions first, boolean flagB, Function1 callback, boolean flagC, Function2 second, String third, Function1 fourth, int sizeA, int sizeB) {
        this.kind = 2;
        this.first = first;
        this.flagB = flagB;
        this.callback = callback;
        this.flagC = flagC;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    /**
     * Kind 0: parameters map one-to-one onto fields, in the argument order case 0 uses.
     */
    public TransactionSwitchFunction2(Scheduler first, CarnivalTask second, boolean flagB, boolean flagC, RewardsViewModel third, MainViewModel fourth, Function1 callback, int sizeA, int sizeB) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.flagB = flagB;
        this.flagC = flagC;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    /**
     * Kind 4: the two booleans come first, then five functions; first, second, third and callback
     * are Function0 values and fourth is the three-argument function.
     */
    public TransactionSwitchFunction2(boolean flagB, boolean flagC, Function0 first, Function0 second, Function0 third, ParamFunction3 fourth, Function0 callback, int sizeA, int sizeB) {
        this.kind = 4;
        this.flagB = flagB;
        this.flagC = flagC;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        // The mask arrives boxed; a null or non-Integer value throws before any target is called.
        int changed = ((Integer) arg1).intValue();
        switch (this.kind) {
            case 0:
                return ExclusiveRewardsCardItemsKt.rewardCardRecompose((Scheduler) this.first, (CarnivalTask) this.second, this.flagB, this.flagC, (RewardsViewModel) this.third, (MainViewModel) this.fourth, (Function1) this.callback, this.sizeA, this.sizeB, composer, changed);
            case 1:
                // For kind 1, the general constructor must have received a Modifier as first, a
                // Function0 as second, Lists as third and fourth, and a Function2 as callback.
                return ButtonsKt.roundedCornerButtonForwarder((Modifier) this.first, this.flagB, this.flagC, (Function0) this.second, (List) this.third, (List) this.fourth, (Function2) this.callback, this.sizeA, this.sizeB, composer, changed);
            case 2:
                return TransactionSectionKt.transactionItemUpdate((Transactions) this.first, this.flagB, (Function1) this.callback, this.flagC, (Function2) this.second, (String) this.third, (Function1) this.fourth, this.sizeA, this.sizeB, composer, changed);
            case 3:
                // For kind 3, first must be a LoginForm and second a Modifier, and the
                // ParamFunction3 sits in callback rather than in fourth as it does for kind 4.
                return AuthCommonSectionKt.updateThirdPartyLogo((LoginForm) this.first, this.flagB, this.flagC, (Modifier) this.second, (Function0) this.third, (Function0) this.fourth, (ParamFunction3) this.callback, this.sizeA, this.sizeB, composer, changed);
            default:
                return AuthCommonSectionKt.updateSignUpBottomSection(this.flagB, this.flagC, (Function0) this.first, (Function0) this.second, (Function0) this.third, (ParamFunction3) this.fourth, (Function0) this.callback, this.sizeA, this.sizeB, composer, changed);
        }
    }
}
