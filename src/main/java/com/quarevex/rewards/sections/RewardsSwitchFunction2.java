/*
 * Stores the arguments of one of two composable calls so they can be replayed with a Composer and
 * an Integer change mask. Kind 0 targets a rewards container with a Scheduler, a list, an amount
 * and two view models. Kind 1 targets an image slider with a Modifier, an amount, two callbacks
 * and a banner. Both kinds reuse the four Object slots with different types, so invoke recasts
 * them according to kind.
 */
package com.quarevex.rewards.sections;

import banners.RewardsBanner;

import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.RewardsViewModel;
import com.talleren.designsystem.components.GenerateCaptchaKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.Scheduler;

import runtime.Composer;

import ui.Modifier;

// Recomposition lambda that re-invokes a composable with its captured arguments; kind selects the composable.
public final class RewardsSwitchFunction2 implements Function2 {
    /**
     * Shared by both kinds and passed unchanged: as the third argument for kind 0 and the second
     * for kind 1.
     */
    public final float amount;
    public final Object first;
    /**
     * widthDp and heightDp are the two trailing ints both targets receive just before composer and
     * mask; this class does no arithmetic on them.
     */
    public final int heightDp;
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int widthDp;

    public RewardsSwitchFunction2(Scheduler first, List second, float amount, RewardsViewModel third, MainViewModel fourth, int widthDp, int heightDp) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.amount = amount;
        this.third = third;
        this.fourth = fourth;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public RewardsSwitchFunction2(Modifier first, float amount, Function1 second, Function0 third, RewardsBanner fourth, int widthDp, int heightDp) {
        this.kind = 1;
        this.first = first;
        this.amount = amount;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        // A null or non-Integer mask throws here, before either target is called.
        int changed = ((Integer) arg1).intValue();
        switch (this.kind) {
            case 0:
                return ExclusiveRewardsCardItemsKt.rewardsContainerRecompose((Scheduler) this.first, (List) this.second, this.amount, (RewardsViewModel) this.third, (MainViewModel) this.fourth, this.widthDp, this.heightDp, composer, changed);
            // Taken for any kind other than 0, not only for 1.
            default:
                return GenerateCaptchaKt.invokeCustomImageSlider((Modifier) this.first, this.amount, (Function1) this.second, (Function0) this.third, (RewardsBanner) this.fourth, this.widthDp, this.heightDp, composer, changed);
        }
    }
}
