/*
 * Defers one of three composable calls taking six payloads, a boolean, two ints, a Composer and an
 * int. A single constructor stores the values and any id, and invoke() casts the slots to the
 * chosen callee's parameter types. Id 0 shows the notice detail, id 1 the recommended game
 * section, and any other id the supplier bottom modal.
 */
package com.synovik.notice.component;

import D3.A_2;

import c0.Composer;

import com.talleren.common.viewmodels.GameState;
import com.talleren.ui.section.home.RecommendedGameSectionKt;
import com.talleren.ui.section.home.gameTabSection.SupplierBottomModalKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o0.Modifier;

import be.d_2;

public final class NoticeSectionLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int id;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Declared as d_2 but cast to Function0, Function2 or Function1 depending on the case, so the
     * stored object must also implement the interface its id needs.
     */
    public final d_2 function;
    public final int changed;
    public final int defaults;

    /**
     * Accepts any id without checking that the payload types fit. A mismatch only throws
     * ClassCastException when invoke() runs.
     */
    public NoticeSectionLambda(Object first, boolean flag, Object second, Object third, Object fourth, Object fifth, d_2 function, int changed, int defaults, int id) {
        this.id = id;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.function = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Here second through fifth are all cast to String and passed in slot order.
                return NoticeDetailScreenKt.invokeNoticeDetail((A_2) this.first, this.flag, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (Function0) this.function, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return RecommendedGameSectionKt.recomposeRecommendedGameSection((Modifier) this.first, this.flag, (String) this.second, (List) this.third, (GameState) this.fourth, (Function1) this.fifth, (Function2) this.function, this.changed, this.defaults, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Here first and second are both lists, and every remaining slot including
                // function is cast to Function1.
                return SupplierBottomModalKt.supplierBottomModalWithArgs((List) this.first, this.flag, (List) this.second, (Function1) this.third, (Function1) this.fourth, (Function1) this.fifth, (Function1) this.function, this.changed, this.defaults, composer3, intValue3);
        }
    }
}
