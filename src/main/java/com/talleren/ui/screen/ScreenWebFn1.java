/*
 * Four one-argument callbacks, each holding one captured value in target, share this class. invoke
 * casts target and the argument per kind: a mutable state with a Boolean flag, a web view with a
 * context, a web view model with a web view, or a string with a box scope.
 */
package com.talleren.ui.screen;

import layout.BoxScope;

import android.content.Context;
import android.webkit.WebView;

import state.MutableState2;

import com.talleren.viewmodel.WebViewModel;

import kotlin.jvm.functions.Function1;

public final class ScreenWebFn1 implements Function1 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final Object target;

    public ScreenWebFn1(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean value = ((Boolean) obj).booleanValue();
                return MainScreenKt.HeaderBar$lambda$13$lambda$12((MutableState2) this.target, value);
            case 1:
                Context context = (Context) obj;
                return TempScreenKt.TempWebView$lambda$16((WebView) this.target, context);
            case 2:
                WebView webView = (WebView) obj;
                return TempScreenKt.TempWebView$lambda$15((WebViewModel) this.target, webView);
            // Kind 3 and any other unlisted value run this branch, which expects target to be a
            // String.
            default:
                BoxScope boxScope = (BoxScope) obj;
                return TempScreenKt.TempContent$lambda$21((String) this.target, boxScope);
        }
    }
}
