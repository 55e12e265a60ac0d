/*
 * A no-argument callback over one A_2 value: index 0 opens the profile, and any other index opens
 * the game provider list, returning that handler's result.
 */
package com.talleren.ui.section.account;

import D3.A_2;

import com.talleren.ui.section.home.GameProviderSectionKt;

import kotlin.jvm.functions.Function0;

public final class AccountProviderThunk implements Function0 {
    public final int caseIndex;
    public final A_2 account;

    public AccountProviderThunk(A_2 account, int i) {
        this.caseIndex = i;
        this.account = account;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return AccountHeaderSectionKt.openProfile(this.account);
            default:
                return GameProviderSectionKt.openProviderList(this.account);
        }
    }
}
