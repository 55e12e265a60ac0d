/*
 * Stateless Function0 that forwards to one static callback body and returns its result.
 */
package com.talleren.ui.screen;

import kotlin.jvm.functions.Function0;

public final class MainScreenFn0Stub implements Function0 {

    @Override
    public final Object invoke() {
        return MainScreenKt$MainScreen$6$1$3.onSupportClick$lambda$56();
    }
}
