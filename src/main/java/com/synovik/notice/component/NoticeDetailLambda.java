/*
 * Adapts one of three route-navigation helpers to a Function1 that receives a Z_2 value. The view
 * model and A_2 scope are bound at construction, and each invocation passes them along with the
 * incoming value. The id chooses which route helper runs, with ids other than 0 and 1 going to
 * navigateToIndex4Route.
 */
package com.synovik.notice.component;

import D3.A_2;
import D3.Z_2;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function1;

public final class NoticeDetailLambda implements Function1 {
    // Selects which route handler invoke() calls.
    public final int id;
    public final MainViewModel viewModel;
    public final A_2 scope;

    public NoticeDetailLambda(MainViewModel viewModel, A_2 scope, int id) {
        this.id = id;
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cast before the switch, so a non-Z_2 argument fails for every id.
        Z_2 value = (Z_2) obj;
        switch (this.id) {
            case 0:
                return NoticeDetailScreenKt.navigateToIndex3Route(this.viewModel, this.scope, value);
            case 1:
                return NoticeDetailScreenKt.navigateToIndex2Route(this.viewModel, this.scope, value);
            default:
                return NoticeDetailScreenKt.navigateToIndex4Route(this.viewModel, this.scope, value);
        }
    }
}
