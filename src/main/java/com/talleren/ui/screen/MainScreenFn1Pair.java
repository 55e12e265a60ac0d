/*
 * Wraps two one-argument callbacks with different argument types. Kind 0 expects a Boolean and two
 * mutable states; any other kind expects an Integer index with a view model and a compose scope.
 * invoke unboxes the argument to match and returns the chosen body's result.
 */
package com.talleren.ui.screen;

import app.dispatch2.ComposeScope;

import state.MutableState2;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function1;

public final class MainScreenFn1Pair implements Function1 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final Object first;

    public final Object second;

    public MainScreenFn1Pair(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean value = ((Boolean) obj).booleanValue();
                return MainScreenKt.MainAuthDialogs$lambda$24$lambda$20((MutableState2) this.first, (MutableState2) this.second, value);
            default:
                // Unboxing is done per branch, so passing a Boolean to this kind throws
                // ClassCastException.
                int index = ((Integer) obj).intValue();
                return MainScreenKt.updateTabsLoop$lambda$33((MainViewModel) this.first, (ComposeScope) this.second, index);
        }
    }
}
