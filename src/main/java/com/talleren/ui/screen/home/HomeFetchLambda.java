/*
 * Wraps five navigation actions behind one Function0. Each instance keeps a host object and a
 * selector, and invoke passes the host to the static helper the selector picks and returns that
 * helper's result.
 */
package com.talleren.ui.screen.home;

import D3.A_2;

import kotlin.jvm.functions.Function0;

public final class HomeFetchLambda implements Function0 {
    // Selects which of the grouped lambda bodies runs.
    public final int classId;
    public final A_2 host;

    public HomeFetchLambda(A_2 host, int classId) {
        this.classId = classId;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return HomeGameScreenKt$HomeGameScreen$4$1$2.navigateToSearch(this.host);
            case 1:
                return AllGameScreenKt.navigateBack(this.host);
            case 2:
                return InGameScreenKt.navigateToWallet(this.host);
            case 3:
                return VerifyWebScreenKt.popBackStack(this.host);
            // Selector 4, and any value outside 0 to 3, falls through to this branch.
            default:
                return VerifyWebScreenKt.navigateBack(this.host);
        }
    }
}
