/*
 * Routes a layout-coordinates callback, as a Function1, to one of six handlers in the rewards and
 * tongits components. Each handler receives two captured MutableIntState objects and the
 * LayoutCoordinates. The states belong to the composable that created this object, so whatever a
 * handler writes into them is read there and can trigger recomposition.
 */
package com.quarevex.rewards.component;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.quarevex.rewards.sections.ExclusiveRewardsCardItemsKt;
import com.quarevex.tongits.components.GzImageButtonKt;
import com.quarevex.tongits.sections.FreeToWinCardKt;
import com.quarevex.tongits.sections.PayWinCardKt;

import kotlin.jvm.functions.Function1;

public final class SwitchFunction1 implements Function1 {
    public final int selector;
    /**
     * Shared snapshot state passed first to every handler; this class only holds the reference and
     * never reads it.
     */
    public final MutableIntState first;
    /**
     * Second shared state, passed right after first.
     */
    public final MutableIntState second;

    /**
     * The selector comes last but decides which handler receives the two states.
     */
    public SwitchFunction1(MutableIntState first, MutableIntState second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // obj must be a LayoutCoordinates, or the cast throws ClassCastException. Selector 5, and
        // any value outside 0 to 4, goes to PayWinCardKt.
        switch (this.selector) {
            case 0:
                return MoreGamesCardKt.onCoordinatesChanged(this.first, this.second, (LayoutCoordinates) obj);
            case 1:
                return RoundGradientButtonKt.storeCoordinateSizes(this.first, this.second, (LayoutCoordinates) obj);
            case 2:
                return ExclusiveRewardsCardItemsKt.updateSizeFromCoordinates(this.first, this.second, (LayoutCoordinates) obj);
            case 3:
                return GzImageButtonKt.recordPositionSize(this.first, this.second, (LayoutCoordinates) obj);
            case 4:
                return FreeToWinCardKt.updateSizeFromCoordinates(this.first, this.second, (LayoutCoordinates) obj);
            default:
                return PayWinCardKt.updateSizeFromCoordinates(this.first, this.second, (LayoutCoordinates) obj);
        }
    }
}
