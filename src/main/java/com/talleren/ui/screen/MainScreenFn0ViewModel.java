/*
 * Six no-argument callbacks that capture only a view model share this class. invoke passes the
 * stored view model to the static body chosen by kind and returns whatever it yields.
 */
package com.talleren.ui.screen;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class MainScreenFn0ViewModel implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final MainViewModel viewModel;

    /**
     * Kind is fixed at construction and never changes, so one instance always runs the same body.
     */
    public MainScreenFn0ViewModel(MainViewModel mainViewModel, int i) {
        this.kind = i;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MainViewModel mainViewModel = this.viewModel;
        // Kinds 0 to 4 each map to one body; 5 and any larger or negative value run the last
        // branch.
        switch (i) {
            case 0:
                return MainScreenKt$MainScreen$6$5.invoke$lambda$49$lambda$46$lambda$44$lambda$42$lambda$41$lambda$40(mainViewModel);
            case 1:
                return MainScreenKt$MainScreen$6$5.invoke$lambda$49$lambda$46$lambda$44$lambda$42$lambda$41$lambda$41(mainViewModel);
            case 2:
                return MainScreenKt$MainScreen$6$5.invoke$lambda$49$lambda$46$lambda$44$lambda$42$lambda$43$lambda$42(mainViewModel);
            case 3:
                return MainScreenKt$MainScreen$6$5.invoke$lambda$49$lambda$46$lambda$44$lambda$42$lambda$43$lambda$43(mainViewModel);
            case 4:
                return MainScreenKt.PrivacyDialog$lambda$29(mainViewModel);
            default:
                return MainScreenKt.HeaderBar$lambda$16(mainViewModel);
        }
    }
}
