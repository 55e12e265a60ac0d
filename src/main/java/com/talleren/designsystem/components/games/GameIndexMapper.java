/*
 * Adapts three single-argument callbacks that each need one captured object. Variants 0 and 1
 * treat target as a List and pass it, with the Integer index, to a key helper. Any other variant
 * treats target as a Function1 and passes it with the String argument to onSearchTextChanged.
 */
package com.talleren.designsystem.components.games;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GameIndexMapper implements Function1 {
    // Selects the call that invoke forwards to
    public final int variant;
    public final Object target;

    public GameIndexMapper(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ChipGameSectionKt.gameItemKey((Integer) obj, (List) this.target);
            case 1:
                return FixedGameSectionKt.gameKey((Integer) obj, (List) this.target);
            default:
                Function1 function1 = (Function1) this.target;
                return ChipGameSectionKt.onSearchTextChanged((String) obj, function1);
        }
    }
}
