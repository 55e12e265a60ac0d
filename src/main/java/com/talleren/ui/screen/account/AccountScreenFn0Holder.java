/*
 * Pairs a launcher touch listener and a mutable state and forwards both, in that order, to one of
 * two static bodies chosen by kind, returning its result.
 */
package com.talleren.ui.screen.account;

import state.MutableState2;

import launcher.LauncherTouchListener;

import kotlin.jvm.functions.Function0;

public final class AccountScreenFn0Holder implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final LauncherTouchListener launcher;

    public final MutableState2 state;

    public AccountScreenFn0Holder(LauncherTouchListener launcherTouchListener, MutableState2 mutableState2, int i) {
        this.kind = i;
        this.launcher = launcherTouchListener;
        this.state = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountScreenKt.ChooseModal$lambda$35(this.launcher, this.state);
            // Kind 0 runs the first body; every other kind, including 1, runs this one.
            default:
                return AccountScreenKt.ChooseModal$lambda$34(this.launcher, this.state);
        }
    }
}
