/*
 * Bundles five captured values and forwards them to one of three composable functions when invoked
 * with two runtime arguments. The values are two view and position ints, a selected flag, an
 * action callback and a progress int. The six-argument constructor takes variant explicitly. The
 * five-argument one fixes it to 0, so instances built with it always call the OTP trailing icon.
 */
package com.synovik.otp.section;

import c0.l;

import com.talleren.designsystem.components.dialogs.GiftClaimerDialogKt;
import com.talleren.wallet.components.GetBonusDraggableKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OTPDialogLambda implements Function2 {
    // Selects which composable invoke() calls
    public final int variant;
    public final int view;
    public final boolean selected;
    public final Function0 onAction;
    public final int current;
    public final int progress;

    public OTPDialogLambda(
            int view,
            int current,
            boolean selected,
            Function0 onAction,
            int progress,
            int variant
    ) {
        super();

        this.variant = variant;
        this.view = view;
        this.current = current;
        this.selected = selected;
        this.onAction = onAction;
        this.progress = progress;
    }

    /**
     * Parameter order differs from the other constructor: onAction comes before selected and
     * current comes after it. Positional calls must follow this order; variant is fixed at 0.
     */
    public OTPDialogLambda(
            int view,
            Function0 onAction,
            boolean selected,
            int current,
            int progress
    ) {
        super();

        this.variant = 0;
        this.view = view;
        this.onAction = onAction;
        this.selected = selected;
        this.current = current;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Variant 1 selects the gift claimer dialog; 2 and any other value select the bonus
        // draggable.
        switch (variant) {
            case 0:
                // Every branch passes the captured values in the order view, current, selected,
                // onAction, progress, followed by the two invoke arguments.
                return OTPTextFieldSectionKt.invokeTrailingIcon(this.view, this.current, this.selected, this.onAction, this.progress, (l) composer, (Integer) changed);
            case 1:
                return GiftClaimerDialogKt.invokeGiftClaimerDialog(this.view, this.current, this.selected, this.onAction, this.progress, (l) composer, (Integer) changed);
            default:
                return GetBonusDraggableKt.invokeGetBonusDraggable(this.view, this.current, this.selected, this.onAction, this.progress, (l) composer, (Integer) changed);
        }
    }
}
