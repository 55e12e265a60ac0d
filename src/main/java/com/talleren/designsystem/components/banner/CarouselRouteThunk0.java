/*
 * Captures nothing and always returns CarouselInfiniteKt.getCenteredOffset(), fetched fresh on
 * each call.
 */
package com.talleren.designsystem.components.banner;

import kotlin.jvm.functions.Function0;

public final class CarouselRouteThunk0 implements Function0 {
    @Override
    public final Object invoke() {
        return CarouselInfiniteKt.getCenteredOffset();
    }
}
