/*
 * Stores a text, two no-argument actions, a one-argument callback and two ints, and on invoke
 * forwards them with its two arguments to one of two static functions. The kind is not passed in.
 * It is fixed by which constructor runs: the overload with Function0 third sets 1, and the
 * overload with Function1 third sets 0. So the static types of the third and fourth constructor
 * arguments decide the target. Both targets receive text, primaryAction, secondaryAction and
 * callback in that order.
 */
package com.quarevex.rewards.sections;

import com.talleren.designsystem.components.ZolozViewKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChoiceClickListener implements Function2 {
    // Selects which lambda body this instance stands for.
    public final int kind;
    public final String text;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Function1 callback;
    public final int changed;
    public final int defaults;

    /**
     * Chosen by overload resolution when the third argument is statically a Function0, and routes
     * invoke to recomposeZolozView.
     */
    public ChoiceClickListener(String text, Function0 primaryAction, Function0 secondaryAction, Function1 callback,
            int changed, int defaults) {
        kind = 1;
        this.text = text;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Chosen when the third argument is statically a Function1, and routes invoke to
     * recomposeSearchField. Passing untyped null for both middle arguments makes the two overloads
     * ambiguous, so such a call does not compile.
     */
    public ChoiceClickListener(String text, Function0 primaryAction, Function1 callback, Function0 secondaryAction,
            int changed, int defaults) {
        kind = 0;
        this.text = text;
        this.primaryAction = primaryAction;
        this.callback = callback;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    String text = this.text;
                    Function0 primaryAction = this.primaryAction;
                    Function1 callback = this.callback;
                    return GameListAppGamesKt.recomposeSearchField(text, primaryAction, secondaryAction, callback,
                            changed, defaults, composer, intValue);
                }
            // With these two constructors only kind 1 reaches here.
            default:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return ZolozViewKt.recomposeZolozView(this.text, this.primaryAction, secondaryAction,
                            this.callback, changed, defaults, composer, intValue);
                }
        }
    }
}
