/*
 * Holds an int, a Function1 and an object as a one-argument callback and forwards them, with the
 * argument, to a gift claimer handler or to one of two home game category handlers. The selector
 * decides both the target and how the argument and the stored object are cast.
 */
package com.talleren.designsystem.components.dialogs;

import D3.A_2;

import G.w_2;

import c0.g0_2;

import com.talleren.data.model.response.GameProvider;
import com.talleren.ui.section.home.HomeGameCategorySectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogStateFunction1 implements Function1 {
    // Selects which callback this instance forwards to.
    public final int $$delegatingImpl;
    public final Object $category;
    public final int $index$inlined;
    public final Function1 $onSelected;

    /**
     * The last argument picks the branch. obj must be a g0_2 for selector 0 and a Function0 for
     * selector 1, or invoke throws ClassCastException.
     */
    public DialogStateFunction1(int i, Function1 function1, Object obj, int i2) {
        this.$$delegatingImpl = i2;
        this.$index$inlined = i;
        this.$onSelected = function1;
        this.$category = obj;
    }

    /**
     * Fixes the selector at 2, so invoke always takes the default branch, where the stored value
     * is cast back to A_2 and the argument to GameProvider.
     */
    public DialogStateFunction1(Function1 function1, A_2 value, int i) {
        this.$$delegatingImpl = 2;
        this.$onSelected = function1;
        this.$category = value;
        this.$index$inlined = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$$delegatingImpl) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Function1 function1 = this.$onSelected;
                return GiftClaimerDialogKt.o(this.$index$inlined, function1, (g0_2) this.$category, booleanValue);
            }
            case 1: {
                w_2 scope = (w_2) obj;
                return HomeGameCategorySectionKt.l(this.$index$inlined, this.$onSelected, (Function0) this.$category, scope);
            }
            default: {
                GameProvider gameProvider = (GameProvider) obj;
                return HomeGameCategorySectionKt.o(this.$onSelected, (A_2) this.$category, this.$index$inlined, gameProvider);
            }
        }
    }
}
