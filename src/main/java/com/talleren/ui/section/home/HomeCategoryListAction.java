/*
 * Takes a List and forwards it, with the captured g0_2 reference, to setList for classId 0 or to
 * storeList for any other value. The argument is cast to List before the switch, so a non-List
 * fails in both cases.
 */
package com.talleren.ui.section.home;

import c0.g0_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HomeCategoryListAction implements Function1 {
    public final int classId;
    public final g0_2 listState;

    public HomeCategoryListAction(g0_2 listState, int classId) {
        this.classId = classId;
        this.listState = listState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int classId = this.classId;
        List list = (List) value;
        g0_2 listState = this.listState;
        switch (classId) {
            case 0:
                return HomeGameCategorySectionKt.setList(listState, list);
            default:
                return HomeGameCategorySectionKt.storeList(listState, list);
        }
    }
}
