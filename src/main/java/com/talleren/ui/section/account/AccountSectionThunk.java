/*
 * A no-argument callback with two untyped fields whose meaning depends on the index. Indexes 0 to
 * 2 treat them as an A_2 and a MainViewModel, and open bet records, game history or transactions.
 * Any other index treats them as a Function0 and a g0_2 state, and refreshes the balance.
 */
package com.talleren.ui.section.account;

import D3.A_2;

import c0.g0_2;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class AccountSectionThunk implements Function0 {
    public final int caseIndex;
    public final Object section;
    public final Object viewModel;

    /**
     * Nothing checks the fields against the index here; a mismatched pair throws
     * ClassCastException only when invoke runs.
     */
    public AccountSectionThunk(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.section = obj;
        this.viewModel = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                MainViewModel mainViewModel = (MainViewModel) this.viewModel;
                return AccountGameCountSectionKt.openBetRecords((A_2) this.section, mainViewModel);
            case 1:
                MainViewModel mainViewModel2 = (MainViewModel) this.viewModel;
                return AccountGameCountSectionKt.openGameHistory((A_2) this.section, mainViewModel2);
            case 2:
                MainViewModel mainViewModel3 = (MainViewModel) this.viewModel;
                return AccountGameCountSectionKt.openTransactions((A_2) this.section, mainViewModel3);
            default:
                // The field names fit only cases 0 to 2; in this case the section field holds the
                // callback and the viewModel field holds the state.
                return AccountBalanceSectionKt.refreshBalance((Function0) this.section, (g0_2) this.viewModel);
        }
    }
}
