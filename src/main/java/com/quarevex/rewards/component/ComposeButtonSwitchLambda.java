/*
 * Adapts a composable that takes a Modifier, a click callback and two int arguments into the
 * Function2 of Composer and Integer that Compose calls when it re-runs a group. The constructor
 * captures the arguments, and invoke adds the Composer and int passed by the runtime, then calls
 * one of four targets chosen by selector.
 */
package com.quarevex.rewards.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.talleren.designsystem.components.ButtonsKt;
import com.talleren.ui.component.HeaderBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeButtonSwitchLambda implements Function2 {
    public final int selector;
    public final Modifier scope;
    public final Function0 onClick;
    /**
     * Passed to the target unchanged; this class does not read or combine changedA or changedB
     * itself.
     */
    public final int changedA;
    public final int changedB;

    /**
     * The selector comes last in the parameter list; the other arguments keep the order in which
     * invoke passes them to the targets.
     */
    public ComposeButtonSwitchLambda(Modifier scope, Function0 onClick, int changedA, int changedB, int selector) {
        this.selector = selector;
        this.scope = scope;
        this.onClick = onClick;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts require obj to be a Composer and obj2 to be an Integer; any other type throws
        // ClassCastException, and a null obj2 throws NullPointerException on unboxing. Selector
        // values from 3 upward, and negative values, all reach HeaderBarKt.
        switch (this.selector) {
            case 0:
                return MoreGamesButtonKt.recomposeMoreGamesButton(this.scope, this.onClick, this.changedA, this.changedB, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return MoreGamesCardKt.recomposeMoreGamesCard(this.scope, this.onClick, this.changedA, this.changedB, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ButtonsKt.allButtonForwarder(this.scope, this.onClick, this.changedA, this.changedB, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return HeaderBarKt.updateAuthHeader(this.scope, this.onClick, this.changedA, this.changedB, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
