/*
 * Fixes a navigator and a card position at creation so a click callback with no arguments can
 * later call one of five game-route helpers.
 */
package com.talleren.ui.component.cards;

import D3.A_2;

import kotlin.jvm.functions.Function0;

/** Venue card click lambda; {@code kind} selects which one runs. */
public final class VenueCardThunk implements Function0 {
    public final int kind;
    public final A_2 navigator;
    public final int position;

    /**
     * Position and kind are both ints, with position second; mixing them up compiles but picks the
     * wrong helper or passes the wrong position.
     */
    public VenueCardThunk(final A_2 navigator, final int position, final int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 map to the helpers suffixed 8, 10, 12 and 13; any other kind, not just 4,
        // uses the one suffixed 15, each receiving the same navigator and position.
        switch (this.kind) {
            case 0 -> {
                return VenueCardContainerKt.navigateToGameRoute8(this.navigator, this.position);
            }
            case 1 -> {
                return VenueCardContainerKt.navigateToGameRoute10(this.navigator, this.position);
            }
            case 2 -> {
                return VenueCardContainerKt.navigateToGameRoute12(this.navigator, this.position);
            }
            case 3 -> {
                return VenueCardContainerKt.navigateToGameRoute13(this.navigator, this.position);
            }
            default -> {
                return VenueCardContainerKt.navigateToGameRoute15(this.navigator, this.position);
            }
        }
    }
}
