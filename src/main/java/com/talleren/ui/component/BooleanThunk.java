/*
 * Captures a Function1 callback and a boolean so a later call with no arguments can pass both to a
 * helper chosen by kind.
 */
package com.talleren.ui.component;

import com.talleren.ui.section.home.HomeGameCategorySectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Lambda body shared by two call sites; {@code kind} selects which one runs. */
public final class BooleanThunk implements Function0 {
    public final int kind;
    public final Function1 onAction;
    public final boolean enabled;

    public BooleanThunk(final Function1 onAction, final boolean enabled, final int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 reaches the checkbox helper; every other value, not just 1, goes to the
        // category helper with the same two captured values.
        switch (this.kind) {
            case 0 -> {
                return CheckBoxesKt.toggleChecked(this.onAction, this.enabled);
            }
            default -> {
                return HomeGameCategorySectionKt.selectCategory(this.onAction, this.enabled);
            }
        }
    }
}
