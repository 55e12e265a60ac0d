/*
 * Gathers thirty stateless one-argument callbacks, with bodies in the account, search, wallet and
 * section classes, into one class, so each callback is an instance that differs only in kind.
 * invoke casts the argument to the type the chosen body takes, such as a nav options builder, a
 * string, a game or pay record, a boxed number or flag, or a list, and returns that body's result
 * without further processing.
 */
package com.talleren.ui.screen.account;

import navigation.NavOptionsBuilder;

import com.talleren.data.model.response.GameData;
import com.talleren.data.model.response.PayChannel;
import com.talleren.data.model.response.PayType;
import com.talleren.data.model.response.data.DepositActivityCache;
import com.talleren.ui.screen.search.SearchScreenKt;
import com.talleren.ui.screen.search.section.PopularGameListKt;
import com.talleren.ui.screen.search.section.PopularSearchSectionKt;
import com.talleren.ui.screen.search.section.SearchHistorySectionKt;
import com.talleren.ui.screen.wallet.DepositScreenKt;
import com.talleren.ui.section.account.AccountHeaderSectionKt;
import com.talleren.ui.section.account.ChangeAvatarSectionKt;
import com.talleren.ui.section.auth.AuthCommonSectionKt;
import com.talleren.ui.section.auth.SignInScreenContentKt;
import com.talleren.ui.section.auth.SignUpScreenContentKt;
import com.talleren.ui.section.home.gameTabSection.SupplierBottomModalKt;
import com.talleren.ui.section.wallet.BankTransferSectionKt;
import com.talleren.ui.section.wallet.DepositAmountSectionKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AccountScreenFn1Router implements Function1 {

    // Selects which lambda body invoke runs.
    public final int kind;

    /**
     * Kind is the only state, so two instances with the same kind behave identically; the value
     * must line up with the case list in invoke.
     */
    public AccountScreenFn1Router(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The switch casts rather than checks, so an argument of the wrong type for the chosen
        // kind throws ClassCastException before the body runs.
        switch (this.kind) {
            case 0:
                return AccountScreenKt.AccountScreen$lambda$19$lambda$18$lambda$17$lambda$14$lambda$13((NavOptionsBuilder) obj);
            // Kinds 1, 3, 4, 12, 28 and the default all take a String but each runs a different
            // body, so changing a kind changes behavior without any type error.
            case 1:
                return SearchScreenKt.PopularGame$lambda$9$lambda$7((String) obj);
            case 2:
                return PopularGameListKt.PopularGameList$lambda$24((GameData) obj);
            case 3:
                return PopularSearchSectionKt.PopularSearch$lambda$10((String) obj);
            case 4:
                return SearchHistorySectionKt.SearchHistory$lambda$19((String) obj);
            case 5:
                return DepositScreenKt.PayChannelList$lambda$14((PayChannel) obj);
            case 6:
                return DepositScreenKt.PaymentTypesList$lambda$4$lambda$3((PayType) obj);
            case 7:
                return AccountHeaderSectionKt.HeaderBarInternal$lambda$9$lambda$8((Integer) obj);
            // The Boolean and Integer casts keep the boxed value, so a null argument reaches the
            // body as null instead of failing an unboxing step here.
            case 8:
                return AccountHeaderSectionKt.HeaderBarInternal$lambda$7((Boolean) obj);
            case 9:
                return AccountHeaderSectionKt.AccountHeader$lambda$1((Boolean) obj);
            case 10:
                return ChangeAvatarSectionKt.ChangeAvatarModal$lambda$7((Boolean) obj);
            case 11:
                return ChangeAvatarSectionKt.ChangeAvatarSection$lambda$0((Boolean) obj);
            case 12:
                return ChangeAvatarSectionKt.ChangeAvatarSection$lambda$2((String) obj);
            case 13:
                return AuthCommonSectionKt.AuthActionSection$lambda$14((Boolean) obj);
            case 14:
                return SignInScreenContentKt.SignInScreenContent$lambda$3((Boolean) obj);
            case 15:
                return SignInScreenContentKt.SignInScreenContent$lambda$2((Boolean) obj);
            case 16:
                return SignUpScreenContentKt.SignUpScreenContent$lambda$4((Boolean) obj);
            case 17:
                return SignUpScreenContentKt.SignUpScreenContent$lambda$3((Boolean) obj);
            // Kinds 18, 19 and 20 cast to a raw List, so element types are not checked at this
            // point.
            case 18:
                return SupplierBottomModalKt.SupplierBottomModal$lambda$3((List) obj);
            case 19:
                return SupplierBottomModalKt.SuppliersTabFilterRow$lambda$3((List) obj);
            case 20:
                return SupplierBottomModalKt.SuppliersTabFilterRow$lambda$1((List) obj);
            case 21:
                return SupplierBottomModalKt.SupplierBottomModal$lambda$0((Boolean) obj);
            case 22:
                return SupplierBottomModalKt.SupplierBottomModal$lambda$1((Boolean) obj);
            case 23:
                return BankTransferSectionKt.BankTransferContent$lambda$13((PayChannel) obj);
            case 24:
                return BankTransferSectionKt.BankTransferSection$lambda$12((PayChannel) obj);
            // Kinds 25 and 27 both expect an Integer and route to different bodies in the same
            // class.
            case 25:
                return DepositAmountSectionKt.DepositAmountSection$lambda$0((Integer) obj);
            case 26:
                return DepositAmountSectionKt.DepositAmountSection$lambda$1((DepositActivityCache) obj);
            case 27:
                return DepositAmountSectionKt.DepositAmountSection$lambda$2((Integer) obj);
            case 28:
                return DepositAmountSectionKt.DepositAmountSection$lambda$3((String) obj);
            // Kind 29 and any value outside 0 to 28, negative ones included, reach this branch.
            default:
                return DepositAmountSectionKt.DepositAmountSection$lambda$5((String) obj);
        }
    }
}
