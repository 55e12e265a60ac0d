/*
 * Replays a text-field composable with twenty captured settings plus the two invoke arguments,
 * choosing FlexibleTextFieldKt for route 0 and TextFieldsKt otherwise. Every captured field is
 * final and set once in the constructor, so each invoke passes the same settings and only the two
 * arguments vary between calls. Both helpers receive the values in constructor order, with the
 * three flag ints just before the cast first argument and the unboxed second. Adding or moving a
 * setting therefore means changing the constructor, both calls and both targets together.
 */
package com.talleren.designsystem.components;

import c0.l;

import com.talleren.ui.component.TextFieldsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o0.r_2;

import t0.s_2;

public final class RouteTextFieldLambda2 implements Function2 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;
    public final r_2 modifier;
    public final String text;
    public final Function1 onTextChange;
    public final String hint;
    public final int maxLength;
    public final Function2 content;
    public final boolean enabled;
    public final Function1 trailing;
    /**
     * A long rather than an int, passed through unchanged to the helper.
     */
    public final long colorValue;
    public final Function1 onAction;
    public final s_2 style;
    public final boolean readOnly;
    public final boolean isError;
    public final boolean isPassword;
    public final String label;
    public final boolean showLabel;
    public final boolean autoFocus;
    /**
     * Three separate int flag words are carried because both helpers take three; none of them is
     * interpreted here.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    /**
     * The parameter list mirrors the helper signatures except routeId, which comes last. Passing
     * two same-typed values in swapped order, such as readOnly and isError, compiles but changes
     * behaviour.
     */
    public RouteTextFieldLambda2(r_2 modifier, String text, Function1 onTextChange, String hint, int maxLength, Function2 content, boolean enabled, Function1 trailing, long colorValue, Function1 onAction, s_2 style, boolean readOnly, boolean isError, boolean isPassword, String label, boolean showLabel, boolean autoFocus, int flagsA, int flagsB, int flagsC, int routeId) {
        this.routeId = routeId;
        this.modifier = modifier;
        this.text = text;
        this.onTextChange = onTextChange;
        this.hint = hint;
        this.maxLength = maxLength;
        this.content = content;
        this.enabled = enabled;
        this.trailing = trailing;
        this.colorValue = colorValue;
        this.onAction = onAction;
        this.style = style;
        this.readOnly = readOnly;
        this.isError = isError;
        this.isPassword = isPassword;
        this.label = label;
        this.showLabel = showLabel;
        this.autoFocus = autoFocus;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.routeId) {
            case 0: {
                // The twelve values after maxLength are first copied into locals, and the call
                // reads them from there while reading the rest straight from fields. This gives
                // the same values either way because every field is final.
                Function2 content = this.content;
                boolean enabled = this.enabled;
                Function1 trailing = this.trailing;
                long colorValue = this.colorValue;
                Function1 onAction = this.onAction;
                s_2 style = this.style;
                boolean readOnly = this.readOnly;
                boolean isError = this.isError;
                boolean isPassword = this.isPassword;
                String label = this.label;
                boolean showLabel = this.showLabel;
                boolean autoFocus = this.autoFocus;
                return FlexibleTextFieldKt.recomposeFlexibleTextField(this.modifier, this.text, this.onTextChange, this.hint, this.maxLength, content, enabled, trailing, colorValue, onAction, style, readOnly, isError, isPassword, label, showLabel, autoFocus, this.flagsA, this.flagsB, this.flagsC, (l) obj, ((Integer) obj2).intValue());
            }
            // Any id other than 0 reaches here, so the TextFieldsKt path is also the fallback for
            // unexpected ids.
            default: {
                Function2 content = this.content;
                boolean enabled = this.enabled;
                Function1 trailing = this.trailing;
                long colorValue = this.colorValue;
                Function1 onAction = this.onAction;
                s_2 style = this.style;
                boolean readOnly = this.readOnly;
                boolean isError = this.isError;
                boolean isPassword = this.isPassword;
                String label = this.label;
                boolean showLabel = this.showLabel;
                boolean autoFocus = this.autoFocus;
                return TextFieldsKt.invokeAuthTextField(this.modifier, this.text, this.onTextChange, this.hint, this.maxLength, content, enabled, trailing, colorValue, onAction, style, readOnly, isError, isPassword, label, showLabel, autoFocus, this.flagsA, this.flagsB, this.flagsC, (l) obj, ((Integer) obj2).intValue());
            }
        }
    }
}
