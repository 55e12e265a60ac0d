/*
 * Holds the arguments for either a next button or a task item and forwards them, with the two
 * runtime invoke arguments, to the matching function. The constructor used fixes which one runs.
 * The Function0 overload sets variant 0 and the TaskData overload sets variant 1, and success
 * holds the callback or the task to match.
 */
package com.synovik.otp.section;

import c0.l;

import com.talleren.data.model.response.data.TaskData;
import com.talleren.wallet.components.SpinDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SpinDialogLambda implements Function2 {
    // 0: next button, 1: task item
    public final int variant;
    // Function0 for variant 0, TaskData for variant 1
    public final Object success;
    public final boolean selected;
    public final boolean visible;
    public final int view;
    public final int current;

    /**
     * Sets variant 1, so invoke later casts success back to TaskData.
     */
    public SpinDialogLambda(
            TaskData task,
            boolean selected,
            boolean visible,
            int view,
            int current
    ) {
        super();
        this.variant = 1;
        this.success = task;
        this.selected = selected;
        this.visible = visible;
        this.view = view;
        this.current = current;
    }

    /**
     * Sets variant 0, so success is later cast to the Function0 the next button receives.
     */
    public SpinDialogLambda(
            boolean selected,
            boolean visible,
            Function0 success,
            int view,
            int current
    ) {
        super();
        this.variant = 0;
        this.selected = selected;
        this.visible = visible;
        this.success = success;
        this.view = view;
        this.current = current;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (variant) {
            case 0:
                return OTPTextFieldSectionKt.invokeNextButton(this.selected, this.visible, (Function0) this.success, this.view, this.current, (l) composer, (Integer) changed);
            default:
                // The TaskData cast relies on variant and success having been set together by one
                // constructor; both are final, so they cannot drift apart afterwards.
                return SpinDialogKt.invokeTaskItem((TaskData) this.success, this.selected, this.visible, this.view, this.current, (l) composer, (Integer) changed);
        }
    }
}
