/*
 * Wraps one of seven no-argument actions in a Function0 so it can be handed over as a click or
 * dismiss handler. The id chosen at construction selects the action in invoke(). Ids 0 to 5 cast
 * argument to Function0 and pass it to the matching helper, while any other id casts argument to
 * A_2 for the navigate-back action.
 */
package com.synovik.notice.component;

import D3.A_2;

import kotlin.jvm.functions.Function0;

public final class ComponentActionLambda implements Function0 {
    // Selects which action invoke() runs.
    public final int id;
    /**
     * Its required type depends on id; a mismatch surfaces only as a ClassCastException when
     * invoke() runs.
     */
    public final Object argument;

    public ComponentActionLambda(Object argument, int id) {
        this.id = id;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return DeleteInboxDialogKt$DeleteInboxDialog$3.runCloseAction((Function0) this.argument);
            case 1:
                return DeleteInboxDialogKt$DeleteInboxDialog$3.runCancelAction((Function0) this.argument);
            case 2:
                return NoticeComponentKt.runDeleteIconAction((Function0) this.argument);
            case 3:
                return NoticeDetailScreenKt.invokeBackCallback((Function0) this.argument);
            case 4:
                return NoticeHeaderKt.invokeCallback((Function0) this.argument);
            case 5:
                return NoticeTabKt.invokeTabCallback((Function0) this.argument);
            default:
                return NoticeDetailScreenKt$NoticeDetail$3.navigateBackAction((A_2) this.argument);
        }
    }
}
