/*
 * Adapts three one-argument callbacks that take a boolean. invoke unboxes the argument, then
 * passes the stored view model and that flag to the body picked by kind.
 */
package com.talleren.ui.screen;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function1;

public final class MainScreenFn1Flag implements Function1 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final MainViewModel viewModel;

    public MainScreenFn1Flag(MainViewModel mainViewModel, int i) {
        this.kind = i;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        MainViewModel mainViewModel = this.viewModel;
        // The unboxing happens before the switch, so for every kind a null argument throws
        // NullPointerException and a non-Boolean argument throws ClassCastException here.
        boolean value = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return MainScreenKt$MainScreen$6$5.invoke$lambda$49$lambda$46$lambda$44$lambda$42$lambda$39$lambda$34$lambda$33(mainViewModel, value);
            case 1:
                return MainScreenKt$MainScreen$6$5.invoke$lambda$49$lambda$46$lambda$44$lambda$42$lambda$39$lambda$34$lambda$33$lambda$32(mainViewModel, value);
            default:
                return MainScreenKt.MainBottomNavigation$lambda$19$lambda$18(mainViewModel, value);
        }
    }
}
