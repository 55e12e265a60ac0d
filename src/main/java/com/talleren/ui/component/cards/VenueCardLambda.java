/*
 * Captures a navigator and forwards each single argument to one of three navigation helpers, two
 * taking a Z_2 and one an Integer.
 */
package com.talleren.ui.component.cards;

import D3.A_2;
import D3.Z_2;

import com.quarevex.rewards.utils.GameNavigationKt;
import com.talleren.ui.section.account.AccountHeaderSectionKt;

import kotlin.jvm.functions.Function1;

/** Navigation lambda shared by several call sites; {@code kind} selects which one runs. */
public final class VenueCardLambda implements Function1 {
    public final int kind;
    public final A_2 navigator;

    public VenueCardLambda(final A_2 navigator, final int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(final Object o) {
        // Kind 1 casts the argument to Integer, so a boxed int must be passed; kind 0 and the
        // default both cast to Z_2 and call helpers from different packages with the same argument
        // pair.
        switch (this.kind) {
            case 0 -> {
                return VenueCardContainerKt.navigateToGameWithOptions(this.navigator, (Z_2) o);
            }
            case 1 -> {
                return AccountHeaderSectionKt.handleHeaderMenuClick(this.navigator, (Integer) o);
            }
            default -> {
                return GameNavigationKt.navigateToGameOptions(this.navigator, (Z_2) o);
            }
        }
    }
}
