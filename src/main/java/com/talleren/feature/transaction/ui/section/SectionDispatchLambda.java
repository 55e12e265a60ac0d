/*
 * Packs thirty one-argument callbacks into one Function1 class, chosen by an index fixed at
 * construction. invoke casts data to the type its case expects and returns the target's result.
 * The targets span the bet history and transaction sections, network and WebSocket module setup,
 * several UI components and two account screens.
 */
package com.talleren.feature.transaction.ui.section;

import D3.m0_2;

import X0.X;

import com.talleren.data.mapper.model.BetHistories;
import com.talleren.data.mapper.model.Transactions;
import com.talleren.data.model.response.GameData;
import com.talleren.network.TestKt;
import com.talleren.network.websocket.depositactivity.ModuleKt;
import com.talleren.network.websocket.depositactivity.WebSocketSourceImpl;
import com.talleren.ui.component.GameRecommendWindowKt;
import com.talleren.ui.component.PaginationKt;
import com.talleren.ui.component.SideNavDrawerKt;
import com.talleren.ui.component.TextFieldsKt;
import com.talleren.ui.component.cards.VenueCardContainerKt;
import com.talleren.ui.screen.account.AccountNicknameScreenKt;
import com.talleren.ui.screen.account.AccountScreenKt;

import kotlin.jvm.functions.Function1;

import yd.h_2;

import Bf.a_2;

import koin.b_2;

public final class SectionDispatchLambda implements Function1 {
    /**
     * 0 to 28 each select a named case. Every other value, including negatives and values from 29
     * up, falls to the default and calls AccountScreenKt.setPopUpToInclusive.
     */
    public final /* synthetic */ int index;

    public /* synthetic */ SectionDispatchLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object data) {
        // A data value of the wrong type for the chosen index throws ClassCastException at that
        // case's cast. No case checks for null.
        switch (index) {
            case 0: {
                return BetHistorySectionKt.ignoreBetHistory((BetHistories) data);
            }
            case 1: {
                return BetHistorySectionKt.ignoreItemText((String) data);
            }
            case 2: {
                return BetHistorySectionKt.ignoreDetailsText((String) data);
            }
            case 3: {
                return TransactionSectionKt.transactionItemNoopInput((Transactions) data);
            }
            case 4: {
                return TransactionSectionKt.ignoreTransactionItemFlag((Boolean) data);
            }
            case 5: {
                return TransactionSectionKt.transactionItemDetailsFlag((Boolean) data);
            }
            case 6: {
                // Cases 6 to 8 go to TestKt, and cases 9 to 14 go to the depositactivity ModuleKt
                // and WebSocketSourceImpl imported above.
                return TestKt.installHttpClientBlock((od.d_2) data);
            }
            case 7: {
                return TestKt.configureWebSocketBlock((zd.d_2) data);
            }
            case 8: {
                return TestKt.installTimeoutBlock((h_2) data);
            }
            case 9: {
                return ModuleKt.configureWebSocketPlugin((h_2) data);
            }
            case 10: {
                return ModuleKt.declareWebSocketBeans((a_2) data);
            }
            case 11: {
                return ModuleKt.addWebSocketSourceBinding((b_2) data);
            }
            case 12: {
                return ModuleKt.addKtorApiSourceBinding((b_2) data);
            }
            case 13: {
                return ModuleKt.configureHttpClient((od.d_2) data);
            }
            case 14: {
                return WebSocketSourceImpl.configureRequest((zd.d_2) data);
            }
            // Cases 15 to 19 spell out the notice package in full because the simple names
            // ModuleKt and WebSocketSourceImpl already refer to the depositactivity classes in
            // this file.
            case 15: {
                return com.talleren.network.websocket.notice.ModuleKt
                        .registerSourceListType((b_2) data);
            }
            case 16: {
                return com.talleren.network.websocket.notice.ModuleKt
                        .installHttpClientPlugins((od.d_2) data);
            }
            case 17: {
                return com.talleren.network.websocket.notice.ModuleKt
                        .registerWebSocketNoticeModule((a_2) data);
            }
            case 18: {
                return com.talleren.network.websocket.notice.ModuleKt
                        .configureRequestTimeout((h_2) data);
            }
            case 19: {
                return com.talleren.network.websocket.notice.WebSocketSourceImpl
                        .configureWebSocketPlugin((zd.d_2) data);
            }
            // Cases 20 to 28 go to UI component and account helpers. Cases 21 to 24 pass data on
            // as a boxed Integer, without unboxing.
            case 20: {
                return GameRecommendWindowKt.ignoreGameData((GameData) data);
            }
            case 21: {
                return PaginationKt.defaultOnPageSelected((Integer) data);
            }
            case 22: {
                return PaginationKt.defaultOnPageCountChanged((Integer) data);
            }
            case 23: {
                return SideNavDrawerKt.ignoreSelectedIndex((Integer) data);
            }
            case 24: {
                return SideNavDrawerKt.ignoreExpandedIndex((Integer) data);
            }
            case 25: {
                return TextFieldsKt.ignoreAuthSelection((X) data);
            }
            case 26: {
                return TextFieldsKt.ignoreWalletText((String) data);
            }
            case 27: {
                // Case 27 and the default both cast to the imported m0_2, but they call
                // setPopUpToInclusive on different classes.
                return VenueCardContainerKt.setPopUpToInclusive((m0_2) data);
            }
            case 28: {
                return AccountNicknameScreenKt.ignoreText((String) data);
            }
            default: {
                return AccountScreenKt.setPopUpToInclusive((m0_2) data);
            }
        }
    }
}
