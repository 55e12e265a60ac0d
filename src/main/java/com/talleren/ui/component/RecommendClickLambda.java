/*
 * Adapts a two-argument callback taking a Boolean and a GameData to one of two helpers, with the
 * captured receiver typed by kind.
 */
package com.talleren.ui.component;

import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.data.model.response.GameData;

import kotlin.jvm.functions.Function2;

/** Lambda body shared by two call sites; {@code kind} selects which one runs. */
public final class RecommendClickLambda implements Function2 {
    public final int kind;
    public final Object receiver;

    public RecommendClickLambda(final Object receiver, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Kind 0 needs the receiver to be a Function2 and any other kind a HomeGameViewModel; a
        // mismatch shows up only as a ClassCastException on invoke. Both kinds cast the first
        // argument to Boolean and the second to GameData.
        switch (this.kind) {
            case 0 -> {
                return GameRecommendWindowKt$RecommendWindow$5$1$1$1$1.handleFavoriteClick((Function2) this.receiver, (Boolean) o, (GameData) o2);
            }
            default -> {
                return GameSearchedKt.likeGame((HomeGameViewModel) this.receiver, (Boolean) o, (GameData) o2);
            }
        }
    }
}
