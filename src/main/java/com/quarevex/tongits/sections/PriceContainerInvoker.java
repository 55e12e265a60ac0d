/*
 * Defers a composable call until Compose supplies its Composer and int argument. Each constructor
 * fixes the branch from the type of its content argument, so the cast of content in invoke()
 * matches what was stored: a Modifier selects the price container and a Function0 selects the
 * dialog header.
 */
package com.quarevex.tongits.sections;

import runtime.Composer;

import com.talleren.feature.transaction.ui.dialog.DialogHeaderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.Modifier;

/**
 * {@link Function2} taking a {@link Composer} and an int that forwards its
 * captured values, together with both arguments, to either the price
 * container or the dialog header on {@code invoke(Object, Object)}, chosen
 * by {@link #branch}.
 */
public final class PriceContainerInvoker implements Function2 {

    /**
     * Set only by the constructors, to 0 or 1.
     */
    public final int branch;

    public final String label;

    public final float fontSize;

    public final long spacing;

    public final Object content;
    /**
     * sizeA and sizeB pass through unchanged, after the other captured values and before the
     * Composer.
     */
    public final int sizeA;

    public final int sizeB;

    public PriceContainerInvoker(String label,
                                  Function0 content,
                                  float fontSize,
                                  long spacing,
                                  int sizeA,
                                  int sizeB) {
        this.branch = 1;
        this.label = label;
        this.content = content;
        this.fontSize = fontSize;
        this.spacing = spacing;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    public PriceContainerInvoker(String label,
                                  float fontSize,
                                  long spacing,
                                  Modifier content,
                                  int sizeA,
                                  int sizeB) {
        this.branch = 0;
        this.label = label;
        this.fontSize = fontSize;
        this.spacing = spacing;
        this.content = content;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    /**
     * param0 must be a Composer and param1 an Integer; anything else throws ClassCastException
     * here.
     */
    @Override
    public Object invoke(Object param0, Object param1) {
        return switch (branch) {
            case 0 -> GZCardPriceContainerKt.invokePrizeContainer((String)label, fontSize, spacing,(Modifier) content,sizeA,sizeB,(Composer) param0,(Integer) param1);
            // The dialog header takes content second, right after the label, while the price
            // container takes it fourth, after fontSize and spacing.
            default -> DialogHeaderKt.recomposeDialogHeader(label,(Function0) content, fontSize,  spacing,
                    sizeA,sizeB,(Composer) param0 ,(Integer) param1);
        };
    }
}
