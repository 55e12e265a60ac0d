/*
 * Provides one Function2 of Composer and Integer for two composables with different signatures:
 * the rewards tab and the authentication screen. Each constructor fixes the selector and stores
 * its arguments in fields of general type. invoke casts the fields back to the types that
 * constructor accepted, so the casts hold as long as the selector is set only by the constructors.
 */
package com.quarevex.rewards.component;

import androidx.compose.runtime.Composer;

import com.talleren.data.model.response.ListAndBalanceData;
import com.talleren.ui.screen.AuthScreenKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeTabSwitchLambda implements Function2 {
    public final int selector;
    public final int count;
    /**
     * Typed as the common supertype Function because it holds a Function1 for selector 0 and a
     * Function0 for selector 1.
     */
    public final Function callback;
    public final boolean flag;
    /**
     * Holds a ListAndBalanceData for selector 0 and a Function2 for selector 1; invoke casts it
     * according to the selector.
     */
    public final Object payload;
    public final int changedA;
    public final int changedB;

    /**
     * Builds the rewards-tab variant. The count comes first here, while the second constructor
     * takes the flag first.
     */
    public ComposeTabSwitchLambda(int count, Function1 callback, boolean flag, ListAndBalanceData payload, int changedA, int changedB) {
        this.selector = 0;
        this.count = count;
        this.callback = callback;
        this.flag = flag;
        this.payload = payload;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    /**
     * Builds the authentication-screen variant. A null callback or payload passes the casts in
     * invoke unchanged, because casting null never fails.
     */
    public ComposeTabSwitchLambda(boolean flag, int count, Function0 callback, Function2 payload, int changedA, int changedB) {
        this.selector = 1;
        this.flag = flag;
        this.count = count;
        this.callback = callback;
        this.payload = payload;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                // The arguments are passed in the same order as this variant's constructor,
                // followed by the Composer and the unboxed runtime int.
                return GzRewardsTabKt.recomposeGzRewardsTab(this.count, (Function1) this.callback, this.flag, (ListAndBalanceData) this.payload, this.changedA, this.changedB, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return AuthScreenKt.recomposeAuthScreen(this.flag, this.count, (Function0) this.callback, (Function2) this.payload, this.changedA, this.changedB, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
