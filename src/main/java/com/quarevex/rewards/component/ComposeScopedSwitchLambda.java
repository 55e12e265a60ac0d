/*
 * Turns a composable that takes a Modifier and two ints into the Function2 of Composer and Integer
 * that the Compose runtime calls to recompose a group. The Modifier and both ints are captured at
 * construction. Each call then adds the runtime's Composer and int and forwards to one of seven
 * targets in the rewards, leaderboard, design-system, authentication and home sections. Which
 * target runs depends only on the selector.
 */
package com.quarevex.rewards.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.quarevex.tongits.sections.leaderboard.RankingTitleSectionKt;
import com.talleren.designsystem.components.banner.CarouselInfiniteKt;
import com.talleren.designsystem.components.games.HomeGamesSectionKt;
import com.talleren.feature.authentication.FacebookLoginScreenKt;
import com.talleren.ui.section.CarouselScreenKt;
import com.talleren.ui.section.home.AdsSectionKt;

import kotlin.jvm.functions.Function2;

public final class ComposeScopedSwitchLambda implements Function2 {
    public final int selector;
    public final Modifier scope;
    /**
     * Forwarded to the target as the first of the two captured ints, after the Modifier.
     */
    public final int firstInt;
    /**
     * Forwarded as the second captured int; neither int is checked or changed here.
     */
    public final int secondInt;

    public ComposeScopedSwitchLambda(Modifier scope, int firstInt, int secondInt, int selector) {
        this.selector = selector;
        this.scope = scope;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 to 5 are matched explicitly. Selector 6, and any value outside 0 to 5 including
        // negatives, goes to AdsSectionKt, so a wrong selector silently renders the ads section.
        switch (this.selector) {
            case 0:
                // Each target receives the arguments in the same order: the Modifier, firstInt,
                // secondInt, then the Composer and the unboxed Integer from obj2.
                return GzRewardsEmptyContentKt.recomposeNoRewardsYet(this.scope, this.firstInt, this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return RankingTitleSectionKt.rankingTitleContent(this.scope, this.firstInt, this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return CarouselInfiniteKt.carouselInfiniteSectionRecompose(this.scope, this.firstInt, this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return HomeGamesSectionKt.updateNoGamesAvailable(this.scope, this.firstInt, this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return FacebookLoginScreenKt.refreshFacebookLogInScreen(this.scope, this.firstInt, this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return CarouselScreenKt.recomposeCarouselScreen(this.scope, this.firstInt, this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return AdsSectionKt.recomposeAdsSection(this.scope, this.firstInt, this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
