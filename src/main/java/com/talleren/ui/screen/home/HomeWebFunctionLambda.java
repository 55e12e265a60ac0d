/*
 * Passes a stored Function0 to one of three static helpers chosen by the selector. The callback
 * can thus be handed on as a separate Function0 instance.
 */
package com.talleren.ui.screen.home;

import kotlin.jvm.functions.Function0;

public final class HomeWebFunctionLambda implements Function0 {
    // Selects which of the grouped lambda bodies runs.
    public final int classId;
    public final Function0 callback;

    public HomeWebFunctionLambda(int classId, Function0 callback) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return KycWebScreenKt.runCallback(this.callback);
            case 1:
                return KycWebScreenKt.runCallbackOnClick(this.callback);
            // Selector 2, and any value outside 0 and 1, uses runNestedCallback.
            default:
                return KycWebScreenKt.runNestedCallback(this.callback);
        }
    }
}
