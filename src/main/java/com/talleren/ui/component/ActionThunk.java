/*
 * Wraps a stored callback so it can be passed where a Function0 is expected, and on invoke hands
 * that callback to one of five top-level helpers chosen by kind, returning whatever that helper
 * returns.
 */
package com.talleren.ui.component;

import kotlin.jvm.functions.Function0;

/** Lambda body shared by several call sites; {@code kind} selects which one runs. */
public final class ActionThunk implements Function0 {
    public final int kind;
    public final Function0 onAction;

    public ActionThunk(final int kind, final Function0 onAction) {
        this.kind = kind;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        // Kind 0 goes to the game button helper and 1 to 3 to header helpers; any other value,
        // including negatives, falls to the subtitle helper, so a bad kind never throws here.
        switch (this.kind) {
            case 0 -> {
                return GameButtonKt.invokeClick(this.onAction);
            }
            case 1 -> {
                return HeaderBarKt.invokeHeaderAction(this.onAction);
            }
            case 2 -> {
                return HeaderBarKt.invokeAuthCallback(this.onAction);
            }
            case 3 -> {
                return HeaderBarKt.invokeHeaderCallback(this.onAction);
            }
            default -> {
                return HeaderBarKt.invokeSubtitleCallback(this.onAction);
            }
        }
    }
}
