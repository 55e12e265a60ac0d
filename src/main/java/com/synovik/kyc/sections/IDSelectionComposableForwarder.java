/*
 * Captures a KYCState, a List, a Function1 and two ints and replays either
 * IDSelectionSectionKt.updateIDSelectionSectionV2 or updateIDSelectionSection with them, followed
 * by the two invoke arguments. Both targets receive the same values in the same order, so only
 * index differs between them.
 */
package com.synovik.kyc.sections;

import c0.l;

import com.talleren.designsystem.states.KYCState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback for the ID selection section, selected by index.
public final class IDSelectionComposableForwarder implements Function2 {
    public final int index;
    public final KYCState state;
    public final List list;
    public final Function1 function;
    public final int changed;
    public final int changed1;

    /**
     * The index comes last. 0 selects the V2 call and every other value the plain one.
     */
    public IDSelectionComposableForwarder(KYCState state, List list, Function1 function1, int $changed, int $changed1, int i) {
        this.index = i;
        this.state = state;
        this.list = list;
        this.function = function1;
        this.changed = $changed;
        this.changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // There is no range check: index 1, 5 or -1 all take the default branch.
        switch (this.index) {
            case 0:
                l reusing = (l) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                return IDSelectionSectionKt.updateIDSelectionSectionV2(this.state, this.list, this.function, this.changed, this.changed1, reusing, $changed);
            default:
                l reusing2 = (l) composerArg;
                int $changed2 = ((Integer) changedArg).intValue();
                return IDSelectionSectionKt.updateIDSelectionSection(this.state, this.list, this.function, this.changed, this.changed1, reusing2, $changed2);
        }
    }
}
