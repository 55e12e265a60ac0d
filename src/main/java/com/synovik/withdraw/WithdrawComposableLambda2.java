/*
 * Packages one of nine calls that take a Composer, together with up to six captured arguments and
 * two flag words, into a single Function2 of a Composer and a boxed Integer. Each typed
 * constructor fixes the variant number and spreads its arguments over six generic Object slots in
 * a variant-specific order. invoke switches on that number, casts the slots back and forwards them
 * to the target. Slot names do not follow call position, so a constructor and its switch case must
 * be edited together. Variants 0 and 5 can only be built through the general constructor; 8 and
 * any unlisted number reach renderInputField.
 */
package com.synovik.withdraw;

import app.dispatch2.ComposeScope;

import wallet.WalletUiState;

import content.ContentSlot;

import runtime.Composer;
import runtime.ComposerHelper;
import runtime.MutableState2;

import ui.Alignment;
import ui.Modifier;

import layout.ImageConfig;

import image.ImageComposables;
import image.ImageSource;

import com.quarevex.rewards.component.VoucherRedeemDialogKt;
import com.quarevex.tongits.sections.PayWinCardKt;
import com.quarevex.tongits.sections.leaderboard.LeaderBoardSectionKt;
import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainState;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.data.enums.GameListTicketType;
import com.talleren.data.model.response.IdData;
import com.talleren.data.model.response.MyRankBean;
import com.talleren.data.model.response.RankingConfigBean;
import com.talleren.data.model.response.TongitsMatchBean;
import com.talleren.designsystem.components.games.GameListVouchersKt;
import com.talleren.feature.transaction.ui.dialog.TypeStatusDialogKt;
import com.talleren.ui.component.GameSearchedKt;
import com.talleren.ui.screen.home.VerifyWebScreenKt;
import com.talleren.viewmodel.HomeViewModel;
import com.talleren.viewmodel.TongitsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WithdrawComposableLambda2 implements Function2 {
    /**
     * Chooses the branch in invoke; the typed constructors set 1, 2, 3, 4, 6, 7 or 8, and only the
     * general constructor can set 0 or 5.
     */
    public final int variant;
    /**
     * Six untyped argument slots whose meaning depends on variant; the numeral in each name is not
     * its position in the target call, e.g. variant 3 passes fifthArg second and secondArg third.
     */
    public final Object firstArg;
    public final Object thirdArg;
    public final Object secondArg;
    public final Object fifthArg;
    public final Object fourthArg;
    public final Object sixthArg;
    /**
     * Two flag words captured when the lambda is built; branches 0–7 pass them through untouched
     * ahead of the Composer, while the default branch converts them first.
     */
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Stores every slot as given, with no check that variant matches the slot types, so a mismatch
     * only shows as a ClassCastException from the casts in invoke. The ContentSlot passed as
     * fourthArg must also be the function type its branch casts it to: Function0 for variant 5,
     * Function1 for variant 0.
     */
    public WithdrawComposableLambda2(Object firstArg, Object secondArg, Object fifthArg, Object thirdArg, Object sixthArg, ContentSlot fourthArg, int changedFlags, int changedFlags2, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.sixthArg = sixthArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Variant 8: the arguments land in slots first, second, fifth, fourth, third, sixth, the exact
     * order the default branch reads them back, so renderInputField receives them in this
     * constructor's parameter order.
     */
    public WithdrawComposableLambda2(ImageSource imageSource, String str, Modifier modifier, Function1 function1, Alignment alignment, ImageConfig imageConfig, int i, int i2) {
        this.variant = 8;
        this.firstArg = imageSource;
        this.secondArg = str;
        this.fifthArg = modifier;
        this.fourthArg = function1;
        this.thirdArg = alignment;
        this.sixthArg = imageConfig;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }
    /**
     * Variant 1; as in every typed constructor here, the slot assignment mirrors the case's reads,
     * so invokeVoucherRedeemDialog gets the two strings and four callbacks in the same order as
     * these parameters.
     */
    public WithdrawComposableLambda2(String str, Function1 function1, String str2, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.variant = 1;
        this.secondArg = str;
        this.fourthArg = function1;
        this.firstArg = str2;
        this.fifthArg = function0;
        this.thirdArg = function02;
        this.sixthArg = function03;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    /**
     * Variant 7, forwarding to showVerifyScreenUpdate in parameter order: text, Boolean, scope,
     * view model, then the two Function0 callbacks.
     */
    public WithdrawComposableLambda2(String str, Boolean bool, ComposeScope composeScope, MainViewModel mainViewModel, Function0 function0, Function0 function02, int i, int i2) {
        this.variant = 7;
        this.secondArg = str;
        this.fifthArg = bool;
        this.firstArg = composeScope;
        this.sixthArg = mainViewModel;
        this.thirdArg = function0;
        this.fourthArg = function02;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }
    /**
     * Variant 6; the list goes to fifthArg and the main view model to sixthArg, and case 6 reads
     * them so the list is the last object argument to updateGameSearched.
     */
    public WithdrawComposableLambda2(ComposeScope composeScope, MainViewModel mainViewModel, HomeGameViewModel homeGameViewModel, GameState gameState, MainState mainState, List list, int i, int i2) {
        this.variant = 6;
        this.firstArg = composeScope;
        this.sixthArg = mainViewModel;
        this.secondArg = homeGameViewModel;
        this.thirdArg = gameState;
        this.fourthArg = mainState;
        this.fifthArg = list;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }
    /**
     * Variant 2 for renderPayWinCard; the match bean sits in secondArg and the scope in firstArg,
     * the reverse of their call positions.
     */
    public WithdrawComposableLambda2(TongitsMatchBean tongitsMatchBean, Modifier modifier,ComposeScope composeScope, TongitsViewModel tongitsViewModel, HomeViewModel homeViewModel, MainViewModel mainViewModel, int i, int i2) {
        this.variant = 2;
        this.secondArg = tongitsMatchBean;
        this.fifthArg = modifier;
        this.firstArg = composeScope;
        this.thirdArg = tongitsViewModel;
        this.fourthArg = homeViewModel;
        this.sixthArg = mainViewModel;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }
    /**
     * Variant 3; the Function1 goes to fourthArg and the Function0 to sixthArg, and case 3
     * restores the Function0-then-Function1 order.
     */
    public WithdrawComposableLambda2(RankingConfigBean rankingConfigBean, List list, MyRankBean myRankBean, IdData idData, Function0 function0, Function1 function1, int i, int i2) {
        this.variant = 3;
        this.firstArg = rankingConfigBean;
        this.fifthArg = list;
        this.secondArg = myRankBean;
        this.thirdArg = idData;
        this.sixthArg = function0;
        this.fourthArg = function1;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }
    public WithdrawComposableLambda2(GameListTicketType gameListTicketType, String str, List list, List list2, Function1 function1, Function1 function12, int i, int i2) {
        this.variant = 4;
        this.firstArg = gameListTicketType;
        this.secondArg = str;
        this.fifthArg = list;
        this.thirdArg = list2;
        this.fourthArg = function1;
        this.sixthArg = function12;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    /**
     * Every branch casts the first argument to Composer and unboxes the second as an Integer, so a
     * null or non-Integer second argument throws before any target runs. Branches 0–7 return the
     * target's own result, passing both stored flag words and then the Composer and the incoming
     * integer; the default branch returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) changedFlags).intValue();
                // The default branch discards the incoming integer and sets bit 0 of the stored
                // first flag word before converting it, e.g. stored 6 becomes 7, while the second
                // word is converted unchanged.
                int iUpdateChangedFlags = ComposerHelper.updateChangedFlags(this.changedFlags | 1);
                int iUpdateChangedFlags2 = ComposerHelper.updateChangedFlags(this.changedFlags2);
                ImageComposables.renderInputField((ImageSource) this.firstArg, (String) this.secondArg, (Modifier) this.fifthArg, (Function1) this.fourthArg, (Alignment) this.thirdArg, (ImageConfig) this.sixthArg, composer3, iUpdateChangedFlags, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 7:
                Composer composer4 = (Composer) composer;
                int iIntValue4 = ((Integer) changedFlags).intValue();
                return VerifyWebScreenKt.showVerifyScreenUpdate((String) this.secondArg, (Boolean) this.fifthArg, (ComposeScope) this.firstArg, (MainViewModel) this.sixthArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, this.changedFlags2, composer4, iIntValue4);
            case 6:
                Composer composer5 = (Composer) composer;
                int iIntValue5 = ((Integer) changedFlags).intValue();
                return GameSearchedKt.updateGameSearched((ComposeScope) this.firstArg, (MainViewModel) this.sixthArg, (HomeGameViewModel) this.secondArg, (GameState) this.thirdArg, (MainState) this.fourthArg, (List) this.fifthArg, this.changedFlags, this.changedFlags2, composer5, iIntValue5);
            // Variant 5: the two MutableState2 values come from firstArg and secondArg, the three
            // Function2 values from fifthArg, thirdArg and sixthArg, and the Function0 from
            // fourthArg.
            case 5:
                Composer composer6 = (Composer) composer;
                int iIntValue6 = ((Integer) changedFlags).intValue();
                return TypeStatusDialogKt.recomposeTypeStatusDialog((MutableState2) this.firstArg, (MutableState2) this.secondArg, (Function2) this.fifthArg, (Function2) this.thirdArg, (Function2) this.sixthArg, (Function0) this.fourthArg, this.changedFlags, this.changedFlags2, composer6, iIntValue6);
            case 4:
                Composer composer7 = (Composer) composer;
                int iIntValue7 = ((Integer) changedFlags).intValue();
                return GameListVouchersKt.updateGameListVouchers((GameListTicketType) this.firstArg, (String) this.secondArg, (List) this.fifthArg, (List) this.thirdArg, (Function1) this.fourthArg, (Function1) this.sixthArg, this.changedFlags, this.changedFlags2, composer7, iIntValue7);
            case 3:
                Composer composer8 = (Composer) composer;
                int iIntValue3 = ((Integer) changedFlags).intValue();
                return LeaderBoardSectionKt.recomposeLeaderBoard((RankingConfigBean) this.firstArg, (List) this.fifthArg, (MyRankBean) this.secondArg, (IdData) this.thirdArg, (Function0) this.sixthArg, (Function1) this.fourthArg, this.changedFlags, this.changedFlags2, composer8, iIntValue3);
            case 2:
                Composer composer9 = (Composer) composer;
                int iIntValue8 = ((Integer) changedFlags).intValue();
                return PayWinCardKt.renderPayWinCard((TongitsMatchBean) this.secondArg, (Modifier) this.fifthArg, (ComposeScope) this.firstArg, (TongitsViewModel) this.thirdArg, (HomeViewModel) this.fourthArg, (MainViewModel) this.sixthArg, this.changedFlags, this.changedFlags2, composer9, iIntValue8);
            case 1:
                Composer composer10 = (Composer) composer;
                int iIntValue9 = ((Integer) changedFlags).intValue();
                return VoucherRedeemDialogKt.invokeVoucherRedeemDialog((String) this.secondArg, (Function1) this.fourthArg, (String) this.firstArg, (Function0) this.fifthArg, (Function0) this.thirdArg, (Function0) this.sixthArg, this.changedFlags, this.changedFlags2, composer10, iIntValue9);
            // Variant 0 reads thirdArg as WalletUiState and fourthArg as Function1, so objects
            // stored through the general constructor must have those types.
            case 0:
                Composer composer11 = (Composer) composer;
                int iIntValue10 = ((Integer) changedFlags).intValue();
                return LinkBankAccountScreenKt.restartLinkBankAccountScreen((ComposeScope) this.firstArg, (String) this.secondArg, (List) this.fifthArg, (WalletUiState) this.thirdArg, (MainViewModel) this.sixthArg, (Function1) this.fourthArg, this.changedFlags, this.changedFlags2, composer11, iIntValue10);
        }
    }

}
