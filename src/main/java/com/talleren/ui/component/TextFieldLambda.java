/*
 * Binds one target object and forwards each single argument to either a wallet text helper or a
 * video player event helper.
 */
package com.talleren.ui.component;

import androidx.media3.exoplayer.ExoPlayer;

import c0.I_2;

import kotlin.jvm.functions.Function1;

/** Lambda body shared by two call sites; {@code kind} selects which one runs. */
public final class TextFieldLambda implements Function1 {
    public final int kind;
    public final Object target;

    public TextFieldLambda(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o) {
        // Kind 0 expects a String argument with a Function1 target; every other kind expects an
        // ExoPlayer target and an I_2 argument.
        switch (this.kind) {
            case 0 -> {
                return TextFieldsKt.notifyWalletTextChanged((String) o, (Function1) this.target);
            }
            default -> {
                return VideoPlayerKt.handlePlayerEvent((ExoPlayer) this.target, (I_2) o);
            }
        }
    }
}
