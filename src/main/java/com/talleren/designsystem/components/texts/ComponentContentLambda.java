/*
 * Adapts five content functions from different screens to one two-argument callback type. Each
 * instance captures a text, a modifier and two integer flag values at construction. invoke() casts
 * its two arguments to l and Integer, then passes them after the captured values to the function
 * that variant selects. The captured values never change, so every call sees what the constructor
 * stored.
 */
package com.talleren.designsystem.components.texts;

import c0.l;

import com.talleren.ui.component.PopularSearchTagsKt;
import com.talleren.ui.component.TagsKt;
import com.talleren.ui.component.VideoPlayerKt;
import com.talleren.ui.section.auth.UserRemindersKt;

import kotlin.jvm.functions.Function2;

import o0.r_2;

public final class ComponentContentLambda implements Function2 {
    // Selects which call invoke() makes.
    public final int variant;
    public final String text;
    public final r_2 modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public ComponentContentLambda(int changedFlags, int defaultFlags, int variant, String text, r_2 modifier) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Shorthand that always sets variant 0. It takes the same values as the five-argument
     * constructor in a different parameter order, so match arguments by name, not position.
     */
    public ComponentContentLambda(r_2 modifier, String text, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.modifier = modifier;
        this.text = text;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return TextsKt.StrokedText_component$TextsScreenContent$lambda$20$lambda$7$lambda$5$lambda$2(this.text, this.modifier, this.changedFlags, this.defaultFlags, (l) obj, (Integer) obj2);
            case 1:
                return PopularSearchTagsKt.DisplayTags$lambda$26$lambda$25$lambda$12(this.text, this.modifier, this.changedFlags, this.defaultFlags, (l) obj, (Integer) obj2);
            case 2:
                return TagsKt.NavigationDrawer$lambda$27$lambda$14$lambda$13(this.text, this.modifier, this.changedFlags, this.defaultFlags, (l) obj, (Integer) obj2);
            case 3:
                return VideoPlayerKt.VideoPlayerContent$lambda$24$lambda$1(this.text, this.modifier, this.changedFlags, this.defaultFlags, (l) obj, (Integer) obj2);
            // Every variant outside 0 to 3, negative values included, calls the bullet-text
            // function.
            default:
                return UserRemindersKt.invokeBulletText(this.text, this.modifier, this.changedFlags, this.defaultFlags, (l) obj, (Integer) obj2);
        }
    }
}
