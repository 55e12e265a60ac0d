/*
 * Wraps many different single-argument functions in one shared Function1 type, chosen by a number.
 * The constructor stores only that number, and invoke(Object) casts its argument to the type the
 * selected target expects. Callers must pair each branch with a matching argument type, because a
 * mismatch fails with ClassCastException at call time. The targets cover leaderboard and
 * tournament selection, network and database module setup, a transaction delete, animation
 * offsets, date picking and text callbacks.
 */
package com.quarevex.tongits.sections.leaderboard;

import factory.ChangeWithdrawPasswordCallbackFactory;

import koin.BeanDefinition;

import com.quarevex.tongits.sections.tounament.TongitsTournamentKt;
import com.talleren.data.api.InterceptorKt;
import com.talleren.data.api.NetworkModuleKt;
import com.talleren.data.model.response.TongitsTypeTag;
import com.talleren.db.DatabaseModuleKt;
import com.talleren.db.TransactionsDao_Impl;
import com.talleren.designsystem.AnimationsKt;
import com.talleren.designsystem.components.dialogs.GiftClaimerDialogKt;
import com.talleren.designsystem.components.lotties.GiftAnimattionKt;
import com.talleren.feature.transaction.ui.component.DatePickerKt;
import com.talleren.feature.transaction.ui.section.BetHistorySectionKt;

import kotlin.jvm.functions.Function1;

import scope.ChangeWithdrawPasswordScopeUpdater;

import sqlite.SqliteConnection;

/**
 * {@link Function1} that forwards its argument to one of many fixed calls
 * on {@link #invoke(Object)}, chosen by {@link #branch}.
 */
public final class ApiDispatchInvoker implements Function1 {

    public final int branch;

    /**
     * There is no range check: values 0 to 28 pick a listed case, and every other int, including
     * negatives, lands in the default case.
     */
    public ApiDispatchInvoker(int branchId) {
        this.branch = branchId;
    }

    @Override
    public Object invoke(Object param0) {
        return switch (branch) {
            case 0 -> LeaderBoardSectionKt.noOpSelect((Integer) param0);
            case 1 -> TongitsTournamentKt.noOpTagSelected((TongitsTypeTag)param0);
            case 2 -> InterceptorKt.randomDigit((Integer) param0);
            // Cases 3 to 8 and 10 to 16 each bind one data component from a BeanDefinition; cases
            // 9 and 17 instead take a ChangeWithdrawPasswordCallbackFactory to define the network
            // and database modules.
            case 3 -> NetworkModuleKt.bindRemoteSource((BeanDefinition)param0);
            case 4 -> NetworkModuleKt.bindLocalDataSource((BeanDefinition)param0);
            case 5 -> NetworkModuleKt.bindLocalRepository((BeanDefinition)param0);
            case 6 -> NetworkModuleKt.bindAuthRepository((BeanDefinition)param0);
            case 7 -> NetworkModuleKt.bindWalletRepository((BeanDefinition)param0);
            case 8 -> NetworkModuleKt.bindHomeRepository((BeanDefinition)param0);
            case 9 -> NetworkModuleKt.defineNetworkModule((ChangeWithdrawPasswordCallbackFactory)param0);
            case 10 -> NetworkModuleKt.bindGameRepository((BeanDefinition)param0);
            case 11 -> NetworkModuleKt.bindNoticeRepository((BeanDefinition)param0);
            case 12 -> NetworkModuleKt.bindAccountRepository((BeanDefinition)param0);
            case 13 -> NetworkModuleKt.bindRewardsRepository((BeanDefinition)param0);
            case 14 -> NetworkModuleKt.bindTongitsRepository((BeanDefinition)param0);
            case 15 -> NetworkModuleKt.bindHistoryRepository((BeanDefinition)param0);
            case 16 -> NetworkModuleKt.bindNotificationRepository((BeanDefinition)param0);
            case 17 -> DatabaseModuleKt.defineModule((ChangeWithdrawPasswordCallbackFactory)param0);
            // Needs a SqliteConnection, and it is the only case with that argument type.
            case 18 -> TransactionsDao_Impl.runDeleteTransactions((SqliteConnection)param0);
            case 19 -> AnimationsKt.enterOffset((Integer) param0);
            case 20 -> AnimationsKt.exitOffset((Integer)param0);
            case 21 -> GiftClaimerDialogKt.noOpBooleanCallback((Boolean)param0);
            case 22 -> GiftAnimattionKt.ignoreFinished((Boolean)param0);
            case 23 -> DatePickerKt.updateDatePickerScope((ChangeWithdrawPasswordScopeUpdater)param0);
            case 24 -> DatePickerKt.onYearSelected((Integer)param0);
            case 25 -> DatePickerKt.onMonthSelected((Integer)param0);
            // Cases 24 to 27 all take an Integer; for example, branch 25 with the value 3 calls
            // onMonthSelected(3).
            case 26 -> DatePickerKt.onDaySelected((Integer)param0);
            case 27 -> DatePickerKt.onValueSelected((Integer)param0);
            case 28 -> BetHistorySectionKt.ignoreSectionText((String)param0);
            // Reached for branch 29 and for any unlisted value, so the argument must be a String
            // there.
            default -> BetHistorySectionKt.ignoreCopiedText((String)param0);
        };
    }
}
