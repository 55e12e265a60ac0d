/*
 * Holds two single-argument callbacks that share a host. Selector 0 handles a GameProvider click,
 * and every other selector configures wallet navigation options.
 */
package com.talleren.ui.screen.home;

import D3.A_2;
import D3.Z_2;

import com.talleren.data.model.response.GameProvider;

import kotlin.jvm.functions.Function1;

public final class HomeProviderLambda implements Function1 {
    // Selects which of the grouped lambda bodies runs.
    public final int classId;
    public final A_2 host;

    public HomeProviderLambda(A_2 host, int classId) {
        this.classId = classId;
        this.host = host;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                return HomeScreenKt$HomeScreen$9$1$1$6.onProviderClick(this.host, (GameProvider)value);
            default:
                // The argument must be a Z_2 here, so passing a GameProvider with a non-zero
                // selector fails the cast.
                return InGameScreenKt.configureWalletNavOptions(this.host, (Z_2)value);
        }
    }
}
