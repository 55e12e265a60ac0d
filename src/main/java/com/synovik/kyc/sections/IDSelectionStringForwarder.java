/*
 * Binds a Function1 and a text so that a later single String argument can be passed with them to
 * forwardSelectedId or forwardSelectedIdV2.
 */
package com.synovik.kyc.sections;

import kotlin.jvm.functions.Function1;

// Forwards a selected ID string together with the captured text, selected by index.
public final class IDSelectionStringForwarder implements Function1 {
    public final int index;
    public final Function1 function;
    public final String text;

    public IDSelectionStringForwarder(Function1 function1, String text, int i) {
        this.index = i;
        this.function = function1;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 picks forwardSelectedId and every other value the V2 form. The captured text
        // goes before obj, and a non-String obj throws ClassCastException.
        switch (this.index) {
            case 0:
                return IDSelectionSectionKt.forwardSelectedId(this.function, this.text, (String) obj);
            default:
                return IDSelectionSectionKt.forwardSelectedIdV2(this.function, this.text, (String) obj);
        }
    }
}
