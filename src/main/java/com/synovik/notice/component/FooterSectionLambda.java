/*
 * Defers one of eight composable calls, each taking two payload objects, a boolean, a function,
 * two ints, a Composer and an int. Two general constructors store any id with a d_2 as the
 * function. Three typed constructors fix id to 2, 1 or 7 and accept Function0 or List types
 * directly. invoke() switches on id and casts the stored slots to the callee's parameter types, so
 * each slot's meaning depends on the id.
 */
package com.synovik.notice.component;

import E.m0_2;

import c0.g0_2;
import c0.Composer;

import com.talleren.data.mapper.model.BetHistories;
import com.talleren.data.mapper.model.Transactions;
import com.talleren.designsystem.components.CommonFooterKt;
import com.talleren.designsystem.components.CustomDialogKt;
import com.talleren.feature.transaction.ui.section.BetHistorySectionKt;
import com.talleren.feature.transaction.ui.section.TransactionSectionKt;
import com.talleren.ui.section.account.ChangeAvatarSectionKt;
import com.talleren.ui.section.auth.AuthCommonSectionKt;
import com.talleren.ui.section.wallet.WalletCommonSectionKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o0.Modifier;

import be.d_2;

public final class FooterSectionLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int id;
    public final Object first;
    public final Object second;
    /**
     * Its position among the callee arguments varies: it comes third in cases 0 to 4 but second in
     * cases 5 and 6 and first in the default case.
     */
    public final boolean flag;
    /**
     * A d_2, Function0 or Function1, depending on the constructor; each case casts it to the
     * interface it expects.
     */
    public final Object function;
    public final int changed;
    public final int defaults;

    /**
     * Used for ids whose target takes first, second and then flag. The d_2 stored in function must
     * also be the Function0 or Function1 its case casts it to.
     */
    public FooterSectionLambda(Object first, Object second, boolean flag, d_2 function, int changed, int defaults, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.function = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Identical to the constructor above apart from parameter order; the stored fields and id
     * handling are the same.
     */
    public FooterSectionLambda(Object first, boolean flag, Object second, d_2 function, int changed, int defaults, int id) {
        this.id = id;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.function = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes id to 2. Here the title string goes into second and a Function2 into first, and case 2
     * reads them back in that order for customDialogRestart.
     */
    public FooterSectionLambda(String second, Function0 function, boolean flag, Function2 first, int changed, int defaults) {
        this.id = 2;
        this.second = second;
        this.function = function;
        this.flag = flag;
        this.first = first;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes id to 1, whose case passes function before second, so the first Function0 argument
     * here reaches the callee first.
     */
    public FooterSectionLambda(Modifier first, boolean flag, Function0 function, Function0 second, int changed, int defaults) {
        this.id = 1;
        this.first = first;
        this.flag = flag;
        this.function = function;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes id to 7, which no case label names, so invoke() uses the default branch, where flag is
     * passed first and the list second.
     */
    public FooterSectionLambda(boolean flag, List first, Function0 function, Function0 second, int changed, int defaults) {
        this.id = 7;
        this.flag = flag;
        this.first = first;
        this.function = function;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch converts obj and obj2 the same way; a null obj2 throws NullPointerException
        // on unboxing.
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return NoticeTabKt.messageTabItemRecompose((m0_2) this.first, (String) this.second, this.flag, (Function0) this.function, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return CommonFooterKt.commonFooterRecompose((Modifier) this.first, this.flag, (Function0) this.function, (Function0) this.second, this.changed, this.defaults, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return CustomDialogKt.customDialogRestart((String) this.second, (Function0) this.function, this.flag, (Function2) this.first, this.changed, this.defaults, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return BetHistorySectionKt.showBetHistoryItemDetails((BetHistories) this.first, (g0_2) this.second, this.flag, (Function1) this.function, this.changed, this.defaults, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return TransactionSectionKt.transactionItemDetailsUpdate((Transactions) this.first, (String) this.second, this.flag, (Function1) this.function, this.changed, this.defaults, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                // Here both second and function are cast to Function1, so this id needs a
                // Function1 in second as well.
                return ChangeAvatarSectionKt.relaunchChooseAvatarModal((List) this.first, this.flag, (Function1) this.second, (Function1) this.function, this.changed, this.defaults, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return AuthCommonSectionKt.updateAuthButton((Modifier) this.first, this.flag, (String) this.second, (Function0) this.function, this.changed, this.defaults, composer7, intValue7);
            // Reached by id 7 from the typed constructor or by any id outside 0 to 6.
            default:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return WalletCommonSectionKt.successDepositWrapper(this.flag, (List) this.first, (Function0) this.function, (Function0) this.second, this.changed, this.defaults, composer8, intValue8);
        }
    }
}
