/*
 * Packs the arguments of one composable call so it can be run again later. It stores up to four
 * objects, two int flags and a selector, and invoke(Object, Object) takes a Composer and a boxed
 * Integer and forwards all eight values to one of thirty static functions across the app's
 * screens. The constructors differ only in which parameter lands in which of the four slots, so
 * each call site can pass values in its own order while invoke reads the slots in the order its
 * target expects. Every field is final, so an instance replays the same arguments each time it is
 * invoked.
 */
package com.synovik.kyc;

import Ba.o_2;

import D3.A_2;

import E.m0_2;

import K.O_2;

import androidx.compose.ui.platform.y0_2;

import be.d_2;

import c0.g0_2;
import c0.Composer;

import com.synovik.notice.screen.NoticeScreenKt;
import com.synovik.settings.containers.CardOptionItemKt;
import com.synovik.settings.credentials.SuccessScreenKt;
import com.synovik.withdraw.BankListDialogKt;
import com.synovik.withdraw.H5FaceCaptureScreenKt;
import com.synovik.withdraw.LinkBankAccountScreenKt;
import com.quarevex.rewards.component.BonusHistoryItemKt;
import com.quarevex.rewards.sections.BonusCouponsSectionKt;
import com.quarevex.tongits.sections.TongitsMenuSectionKt;
import com.quarevex.tongits.sections.leaderboard.MySelfRankingSectionKt;
import com.quarevex.tongits.sections.tounament.JoinTournamentKt;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.data.enums.AccountType;
import com.talleren.data.model.response.IdData;
import com.talleren.data.model.response.MyRankBean;
import com.talleren.data.model.response.TongitsMatchBean;
import com.talleren.data.model.response.data.SpinUserInfo;
import com.talleren.designsystem.components.ButtonsKt;
import com.talleren.designsystem.states.KYCState;
import com.talleren.feature.transaction.ui.component.HeaderTextKt;
import com.talleren.feature.transaction.ui.dialog.ProvidersDialogKt;
import com.talleren.feature.transaction.ui.section.BetHistorySectionKt;
import com.talleren.feature.transaction.ui.section.TransactionSectionKt;
import com.talleren.ui.component.GameButtonKt;
import com.talleren.ui.component.GameButtonRowKt;
import com.talleren.ui.component.cards.VenueCardsKt;
import com.talleren.ui.screen.MainScreenKt;
import com.talleren.ui.screen.account.AccountNicknameScreenKt;
import com.talleren.ui.screen.home.WebScreenKt;
import com.talleren.ui.section.GameTabSectionKt;
import com.talleren.ui.section.account.AccountGameCountSectionKt;
import com.talleren.ui.section.auth.AuthCommonSectionKt;
import com.talleren.ui.section.home.VenueSectionKt;
import com.talleren.ui.section.wallet.DepositAmountSectionKt;
import com.talleren.ui.section.wallet.WalletCommonSectionKt;
import com.talleren.viewmodel.AccountViewModel;
import com.talleren.viewmodel.HomeViewModel;
import com.talleren.wallet.components.SpinDialogKt;
import com.talleren.wallet.viewmodel.WalletViewModel;

import i1.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o0.r_2;

/** Restart lambdas that re-invoke a composable with its captured arguments. */
public final class ScreenRenderer implements Function2 {
    /**
     * The four object slots have no fixed type; each case casts them to what its target needs, so
     * a wrong type only shows up as a ClassCastException when invoke runs.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Passed through unchanged to the target. In every case except 1 it is the fifth argument; in
     * case 1 it is the first.
     */
    public final int changed;
    /**
     * Passed through unchanged as the sixth argument of every target.
     */
    public final int defaults;
    /**
     * Chooses the target in invoke. Values 0 to 28 each name one case, and any other value,
     * including 29, runs the default.
     */
    public final int selector;

    /**
     * Every instance built here runs case 1, whose target takes the changed int first, matching
     * its position as the first parameter here. i is stored as changed and i2 as defaults.
     */
    public ScreenRenderer(int i, List list, List list2, A_2 composeScope, Function1 function1, int i2) {
        this.selector = 1;
        this.changed = i;
        this.arg1 = list;
        this.arg2 = list2;
        this.arg0 = composeScope;
        this.arg3 = function1;
        this.defaults = i2;
    }

    /**
     * obj must be a Composer and obj2 a non-null Integer; a null obj2 throws NullPointerException
     * on unboxing before the target runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                // Every case repeats these two casts on obj and obj2 before calling its target.
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Like most cases, the target gets the four objects, then changed, defaults, the
                // Composer and the unboxed int.
                return KYCScreenKt.invokeKYCScreen((A_2) this.arg0, (KYCViewModel) this.arg1, (KYCState) this.arg2, (Function0) this.arg3, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Passes changed ahead of the four slots, unlike every other case.
                return NoticeScreenKt.noticeContentBridge(this.changed, (List) this.arg1, (List) this.arg2, (A_2) this.arg0, (Function1) this.arg3, this.defaults, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return CardOptionItemKt.invokeCardOptionItem((r_2) this.arg0, (r_2) this.arg1, (Function2) this.arg2, (Function2) this.arg3, this.changed, this.defaults, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return SuccessScreenKt.invokeSuccessScreen((String) this.arg0, (String) this.arg1, (String) this.arg2, (Function0) this.arg3, this.changed, this.defaults, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                // Reads arg3 before arg2, so the Function0 and the Function1 appear in the reverse
                // of their slot order.
                return BankListDialogKt.bankListDialogRecompose((List) this.arg0, (String) this.arg1, (Function0) this.arg3, (Function1) this.arg2, this.changed, this.defaults, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return H5FaceCaptureScreenKt.invokeH5FaceCaptureScreen((MainViewModel) this.arg1, (A_2) this.arg0, (AccountType) this.arg2, (String) this.arg3, this.changed, this.defaults, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return LinkBankAccountScreenKt.restartLinkBankAccountScreenWithModels((A_2) this.arg0, (String) this.arg1, (WalletViewModel) this.arg2, (MainViewModel) this.arg3, this.changed, this.defaults, composer7, intValue7);
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return BonusHistoryItemKt.invokeBonusHistoryItem((String) this.arg0, (String) this.arg1, (String) this.arg2, (String) this.arg3, this.changed, this.defaults, composer8, intValue8);
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                // Casts arg2 to oe.l; case 23 does the same with arg3.
                return BonusCouponsSectionKt.invokeCouponsSection((r_2) this.arg0, (List) this.arg1, (oe.l) this.arg2, (Function0) this.arg3, this.changed, this.defaults, composer9, intValue9);
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                // Casts arg0 to ArrayList, so a List of any other implementation stored there
                // fails at this point.
                return TongitsMenuSectionKt.recomposeTongits((ArrayList) this.arg0, (Function0) this.arg3, (Function0) this.arg1, (Function0) this.arg2, this.changed, this.defaults, composer10, intValue10);
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                return MySelfRankingSectionKt.invokeMySelfRanking((r_2) this.arg0, (MyRankBean) this.arg1, (IdData) this.arg2, (Function0) this.arg3, this.changed, this.defaults, composer11, intValue11);
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                // Target of the constructor that hard-codes selector 11; the A_2 is the last of
                // the four objects passed.
                return JoinTournamentKt.joinTournamentWithState((TongitsMatchBean) this.arg1, (HomeViewModel) this.arg2, (MainViewModel) this.arg3, (A_2) this.arg0, this.changed, this.defaults, composer12, intValue12);
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                return ButtonsKt.imageButtonForwarder((r_2) this.arg0, (A0.b_2) this.arg1, (Function0) this.arg3, (Function2) this.arg2, this.changed, this.defaults, composer13, intValue13);
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                return HeaderTextKt.invokeHeaderText((m0_2) this.arg0, (String) this.arg1, (r_2) this.arg2, (y_2) this.arg3, this.changed, this.defaults, composer14, intValue14);
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                // Casts arg1 to g0_2. arg2 holds a Function2 and is passed after the Function0
                // from arg3.
                return ProvidersDialogKt.updateProvidersDialog((List) this.arg0, (g0_2) this.arg1, (Function0) this.arg3, (Function2) this.arg2, this.changed, this.defaults, composer15, intValue15);
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                return BetHistorySectionKt.showCopyIcon((m0_2) this.arg0, (String) this.arg1, (y0_2) this.arg2, (Function1) this.arg3, this.changed, this.defaults, composer16, intValue16);
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                return TransactionSectionKt.transactionSectionUpdate((I3.c_2) this.arg0, (Function2) this.arg1, (String) this.arg2, (Function1) this.arg3, this.changed, this.defaults, composer17, intValue17);
            case 17:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Integer) obj2).intValue();
                return GameButtonKt.gameButtonUpdate((r_2) this.arg0, (String) this.arg1, (B0.g_2) this.arg2, (Function0) this.arg3, this.changed, this.defaults, composer18, intValue18);
            case 18:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Integer) obj2).intValue();
                // Same slot order as case 9, but arg0 is cast to r_2 rather than ArrayList.
                return GameButtonRowKt.gameButtonRowUpdate((r_2) this.arg0, (Function0) this.arg3, (Function0) this.arg1, (Function0) this.arg2, this.changed, this.defaults, composer19, intValue19);
            case 19:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Integer) obj2).intValue();
                return VenueCardsKt.recomposeVenueRightTopCard((r_2) this.arg0, (List) this.arg1, (Function0) this.arg3, (Function0) this.arg2, this.changed, this.defaults, composer20, intValue20);
            case 20:
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Integer) obj2).intValue();
                return MainScreenKt.recomposeMainScreen((MainViewModel) this.arg1, (HomeViewModel) this.arg2, (A_2) this.arg0, (Function2) this.arg3, this.changed, this.defaults, composer21, intValue21);
            case 21:
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Integer) obj2).intValue();
                return AccountNicknameScreenKt.recomposeAccountNicknameScreen((A_2) this.arg0, (AccountViewModel) this.arg1, (MainViewModel) this.arg2, (o_2) this.arg3, this.changed, this.defaults, composer22, intValue22);
            case 22:
                Composer composer23 = (Composer) obj;
                int intValue23 = ((Integer) obj2).intValue();
                // Casts arg2 to Boolean without unboxing, so a null stored there reaches the
                // target as null.
                return WebScreenKt.recomposeShowWebScreen((String) this.arg1, (Boolean) this.arg2, (A_2) this.arg0, (MainViewModel) this.arg3, this.changed, this.defaults, composer23, intValue23);
            case 23:
                Composer composer24 = (Composer) obj;
                int intValue24 = ((Integer) obj2).intValue();
                return GameTabSectionKt.rerunGameTabSection((r_2) this.arg0, (List) this.arg1, (O_2) this.arg2, (oe.l) this.arg3, this.changed, this.defaults, composer24, intValue24);
            case 24:
                Composer composer25 = (Composer) obj;
                int intValue25 = ((Integer) obj2).intValue();
                return AccountGameCountSectionKt.renderAccountGameCountCard((A_2) this.arg0, (MainViewModel) this.arg1, (List) this.arg2, (HomeGameViewModel) this.arg3, this.changed, this.defaults, composer25, intValue25);
            case 25:
                Composer composer26 = (Composer) obj;
                int intValue26 = ((Integer) obj2).intValue();
                // All four slots must hold Function0 values; arg3 is passed first.
                return AuthCommonSectionKt.updateTipsDialog((Function0) this.arg3, (Function0) this.arg0, (Function0) this.arg1, (Function0) this.arg2, this.changed, this.defaults, composer26, intValue26);
            case 26:
                Composer composer27 = (Composer) obj;
                int intValue27 = ((Integer) obj2).intValue();
                return VenueSectionKt.venueSectionCallback((r_2) this.arg1, (A_2) this.arg0, (List) this.arg2, (Function0) this.arg3, this.changed, this.defaults, composer27, intValue27);
            case 27:
                Composer composer28 = (Composer) obj;
                int intValue28 = ((Integer) obj2).intValue();
                return DepositAmountSectionKt.invokeDepositRewardSection((r_2) this.arg0, (List) this.arg1, (Function2) this.arg2, (Function1) this.arg3, this.changed, this.defaults, composer28, intValue28);
            case 28:
                Composer composer29 = (Composer) obj;
                int intValue29 = ((Integer) obj2).intValue();
                // Casts arg2 to Map; the three function slots go first in the order arg3, arg0,
                // arg1.
                return WalletCommonSectionKt.depositSummaryWrapper((Function0) this.arg3, (Function0) this.arg0, (Function0) this.arg1, (Map) this.arg2, this.changed, this.defaults, composer29, intValue29);
            // Reached by selector 29 and by any value outside 0 to 28, so an unexpected selector
            // runs this target rather than throwing.
            default:
                Composer composer30 = (Composer) obj;
                int intValue30 = ((Integer) obj2).intValue();
                return SpinDialogKt.invokeBtnSpin((Function1) this.arg0, (String) this.arg1, (SpinUserInfo) this.arg2, (List) this.arg3, this.changed, this.defaults, composer30, intValue30);
        }
    }

    /**
     * Fixes the selector at 11. tongitsMatchBean, homeViewModel and mainViewModel go to arg1, arg2
     * and arg3 and composeScope to arg0, which is the order case 11 reads them.
     */
    public ScreenRenderer(TongitsMatchBean tongitsMatchBean, HomeViewModel homeViewModel, MainViewModel mainViewModel, A_2 composeScope, int i, int i2) {
        this.selector = 11;
        this.arg1 = tongitsMatchBean;
        this.arg2 = homeViewModel;
        this.arg3 = mainViewModel;
        this.arg0 = composeScope;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The first object goes to arg1 and composeScope to arg0. The call-site order (obj, scope,
     * obj2, obj3) thus lines up with targets that read arg1 before arg0, such as cases 5 and 26.
     */
    public ScreenRenderer(Object obj, A_2 composeScope, Object obj2, Object obj3, int i, int i2, int i3) {
        this.selector = i3;
        this.arg1 = obj;
        this.arg0 = composeScope;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Here composeScope is the third parameter and lands in arg0, matching targets such as cases
     * 20 and 22, which read arg1, arg2, arg0, arg3.
     */
    public ScreenRenderer(Object obj, Object obj2, A_2 composeScope, Object obj3, int i, int i2, int i3) {
        this.selector = i3;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg0 = composeScope;
        this.arg3 = obj3;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Stores the four objects in arg0 to arg3 in parameter order, for targets that read the slots
     * in that same order, for example cases 0, 3 and 7.
     */
    public ScreenRenderer(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.selector = i3;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The Function0 goes to arg3 and slot to arg2, so a caller passes them in the reverse of the
     * slot order; cases 4, 12 and 14 read arg3 before arg2.
     */
    public ScreenRenderer(Object obj, Object obj2, Function0 function0, d_2 slot, int i, int i2, int i3) {
        this.selector = i3;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg3 = function0;
        this.arg2 = slot;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The first Function0 goes to arg3 and the other two to arg1 and arg2. This fits cases 9 and
     * 18, which both read arg0, arg3, arg1, arg2.
     */
    public ScreenRenderer(Object obj, Function0 function0, Function0 function02, Function0 function03, int i, int i2, int i3) {
        this.selector = i3;
        this.arg0 = obj;
        this.arg3 = function0;
        this.arg1 = function02;
        this.arg2 = function03;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The three Function0 values fill arg3, arg0 and arg1 and the trailing object fills arg2,
     * which is the order cases 25 and 28 read them; case 28 casts that last slot to Map.
     */
    public ScreenRenderer(Function0 function0, Function0 function02, Function0 function03, Object obj, int i, int i2, int i3) {
        this.selector = i3;
        this.arg3 = function0;
        this.arg0 = function02;
        this.arg1 = function03;
        this.arg2 = obj;
        this.changed = i;
        this.defaults = i2;
    }
}
