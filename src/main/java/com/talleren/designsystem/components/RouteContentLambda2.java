/*
 * Forwards a two-argument call to one of three recomposition helpers and supplies the same six
 * captured values to each. The first argument is cast to l and the second is unboxed from Integer.
 * Both are then appended after the captured values, so each target signature must keep that order.
 * Only routeId differs between the three uses, and any id other than 0 or 1 takes the account
 * balance path.
 */
package com.talleren.designsystem.components;

import c0.l;

import com.talleren.ui.screen.account.AccountNicknameScreenKt;
import com.talleren.ui.section.AccountBalanceSectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o0.r_2;

public final class RouteContentLambda2 implements Function2 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;
    public final r_2 modifier;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    /**
     * flagsA and flagsB are stored and passed on unchanged; nothing here reads their bits.
     */
    public final int flagsA;
    public final int flagsB;

    public RouteContentLambda2(r_2 modifier, String title, String subtitle, Function0 onClick, int flagsA, int flagsB, int routeId) {
        this.routeId = routeId;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.routeId) {
            case 0:
                l composer = (l) obj;
                // A null or non-Integer second argument fails at the cast or unboxing, before the
                // helper is reached.
                return DirectoryTitlesKt.callTextNavigation(this.modifier, this.title, this.subtitle, this.onClick, this.flagsA, this.flagsB, composer, ((Integer) obj2).intValue());
            case 1:
                l composer2 = (l) obj;
                return AccountNicknameScreenKt.recomposeAccountTextNavigation(this.modifier, this.title, this.subtitle, this.onClick, this.flagsA, this.flagsB, composer2, ((Integer) obj2).intValue());
            default:
                l composer3 = (l) obj;
                return AccountBalanceSectionKt.recomposeAccountBalanceSection(this.modifier, this.title, this.subtitle, this.onClick, this.flagsA, this.flagsB, composer3, ((Integer) obj2).intValue());
        }
    }
}
