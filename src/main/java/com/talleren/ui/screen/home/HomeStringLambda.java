/*
 * Adapts two String-taking callbacks. The stored target is a MainViewModel for selector 0 and a
 * g0_2 for any other selector, and invoke casts it to match.
 */
package com.talleren.ui.screen.home;

import c0.g0_2;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function1;

public final class HomeStringLambda implements Function1 {
    // Selects which of the grouped lambda bodies runs.
    public final int classId;
    public final Object target;

    public HomeStringLambda(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object text) {
        // Only selector 0 differs, so a single test is enough: every non-zero selector goes to
        // setTitle.
        if (this.classId != 0) {
            return VerifyWebScreenKt.setTitle((g0_2)this.target, (String)text);
        }
        return HomeGameScreenKt$HomeGameScreen$4$1$3.updateSourceRoute((MainViewModel)this.target, (String)text);
    }
}
