/*
 * Holds a composable's leading arguments until Compose calls back with a Composer and an int. The
 * constructor fills the four Object slots and intArg once. invoke() casts the slots to the types
 * its branch requires and passes them, then intArg, then both call arguments, to the selected
 * composable. Depending on the branch, the slots carry four strings, a holder plus three function
 * objects, or date and state values, so builders must match the slot types to the branch they
 * pass.
 */
package com.quarevex.tongits.sections.leaderboard;

import dates.DateValue;

import runtime.Composer;
import runtime.MutableState2;

import com.talleren.feature.authentication.FacebookLoginScreenKt;
import com.talleren.feature.transaction.ui.dialog.TimePickerDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import callbacks.ParamFunction3;

import views.TextViewHolder;

/**
 * {@link Function2} taking a {@link Composer} and an int that forwards its
 * four captured values, the captured int and both arguments to one of
 * several composables on {@link #invoke(Object, Object)}, chosen by
 * {@link #branch}.
 */
public final class LeaderBoardDialogInvoker implements Function2 {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Passed as the fifth argument to every target, ahead of the Composer and the call's int.
     */
    public final int intArg;

    /** Selector picking the target the wrapper forwards to. */
    public final int branch;


    public LeaderBoardDialogInvoker(Object first,
                                      Object second,
                                      Object third,
                                      Object fourth,
                                      int intArg,
                                      int branch) {
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.intArg = intArg;
    }

    @Override
    public Object invoke(Object param0, Object param1) {
        return switch (branch) {
            case 0 -> LeaderBoardSectionKt.recomposeShowDateTime(
                    (String) first,
                    (String) second,
                    (String) third,
                    (String) fourth,
                    intArg,
                    (Composer) param0,
                    (Integer) param1);
            // Branch 1 expects a TextViewHolder followed by three function objects, in slots first
            // to fourth.
            case 1 -> FacebookLoginScreenKt.refreshFacebookLoginScreen(
                    (TextViewHolder) first,
                    (ParamFunction3) second,
                    (Function0) third,
                    (Function1) fourth,
                    intArg,
                    (Composer) param0,
                    (Integer) param1);
            // Branch 2 and any other value land here, expecting two DateValue slots followed by
            // two MutableState2 slots.
            default -> TimePickerDialogKt.invokeTimeRange(
                    (DateValue)first,
                    (DateValue)second,
                    (MutableState2)third,
                    (MutableState2)fourth,
                    intArg,
                    (Composer) param0,
                    (Integer) param1);
        };
    }
}
