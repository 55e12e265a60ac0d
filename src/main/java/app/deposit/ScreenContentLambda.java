/*
 * Bundles two captured objects with two ints and, when invoked with two arguments, sends them to
 * one of sixteen rendering functions picked by kind. Kinds 2 through 14 and the default pass the
 * invocation's Integer straight through as the last argument and return whatever the callee
 * returns. Kinds 0 and 1 instead derive a value from changedFlags through c0.b_2.F, call a
 * ComposeSections function and return Unit. The constructor used must place objects of the types
 * the chosen kind casts to, or invocation throws ClassCastException.
 */
package app.deposit;

import app.components.ComponentHolder;
import app.dispatch2.ComposeScope;
import app.layout.ComposableContent;
import app.sections.ComposeSections;

import com.synovik.kyc.sections.InformationCollectionSectionKt;
import com.synovik.notice.component.DeleteInboxDialogKt;
import com.synovik.notice.screen.NoticeScreenKt;
import com.quarevex.tongits.sections.leaderboard.RankingReminderRewardSectionKt;
import com.talleren.data.enums.EKycStatus;
import com.talleren.data.model.response.GameBlockData;
import com.talleren.data.model.response.IdData;
import com.talleren.data.model.response.MyRankBean;
import com.talleren.data.model.response.data.DepositActivityCache;
import com.talleren.data.model.response.data.SpinWheelData;
import com.talleren.designsystem.components.DirectoryTitlesKt;
import com.talleren.designsystem.components.dialogs.WinningGiftDialogKt;
import com.talleren.designsystem.components.floatingContent.DraggableLayoutKt;
import com.talleren.designsystem.states.KYCState;
import com.talleren.ui.component.cards.VenueCardContainerKt;
import com.talleren.ui.component.cards.VenueCardsKt;
import com.talleren.ui.screen.TempScreenKt;
import com.talleren.ui.screen.account.AccountNicknameScreenKt;
import com.talleren.ui.section.account.KycVerificationSectionKt;
import com.talleren.ui.section.wallet.WalletCommonSectionKt;
import com.talleren.viewmodel.NoticeViewModel;
import com.talleren.wallet.components.SpinDialogKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o0.r_2;

/** Composable lambda that forwards its captured values to the function selected by {@code kind}. */
public final class ScreenContentLambda implements Function2 {
    /**
     * Any value outside 0 to 14, negative ones included, selects the default branch, which calls
     * SpinDialogKt.spinDialogContent.
     */
    public final int kind;
    /**
     * Passed to every callee: after the two objects in kinds 2 to 14 and the default, first in
     * kind 1, and after the callback in kind 0.
     */
    public final int flags;
    /**
     * The first object handed to most callees; kind 9 is the only branch that passes it after
     * callback.
     */
    public final Object argument;
    /**
     * Typed Object because the branches cast it to Function0, Function1, Function2,
     * ComponentHolder, ComposeScope, ComposableContent, MyRankBean, NoticeViewModel or KYCState.
     */
    public final Object callback;
    /**
     * Forwarded unchanged in kinds 2 to 14 and the default; kinds 0 and 1 set its low bit and pass
     * it through c0.b_2.F instead.
     */
    public final int changedFlags;

    /**
     * General constructor; its Function2 callback matches kinds 0, 1 and the default, which cast
     * callback to Function2.
     */
    public ScreenContentLambda(int flags, Object argument, Function2 callback, int changedFlags, int kind) {
        this.kind = kind;
        this.flags = flags;
        this.argument = argument;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 9, whose branch casts callback to ComposeScope and argument to List, exactly
     * the types taken here.
     */
    public ScreenContentLambda(ComposeScope callback, List argument, int flags, int changedFlags) {
        kind = 9;
        this.callback = callback;
        this.argument = argument;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * host lands in argument and the second parameter in callback, so host is what each branch
     * except kind 9 passes first.
     */
    public ScreenContentLambda(Object host, Object argument, int flags, int changedFlags, int kind) {
        this.kind = kind;
        this.argument = host;
        this.callback = argument;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Each branch casts o to c0.l and hands it to its callee together with the captured
        // values.
        switch (kind) {
            default: {
                c0.l composer = (c0.l) o;
                // Unboxing throws NullPointerException when o2 is null, and the cast throws when
                // it is not an Integer.
                int intValue = (Integer) o2;
                // Reads argument as a String and callback as a Function2.
                return SpinDialogKt.spinDialogContent((String) argument, (Function2) callback, flags, changedFlags,
                        composer, intValue);
            }
            case 14: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return WalletCommonSectionKt.walletCommonContent((Function0) argument, (Function0) callback, flags,
                        changedFlags, composer, intValue);
            }
            case 13: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return KycVerificationSectionKt.kycStatusContent((EKycStatus) argument, (Function0) callback, flags,
                        changedFlags, composer, intValue);
            }
            case 12: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return AccountNicknameScreenKt.nicknameScreenContent((String) argument, (Function1) callback, flags,
                        changedFlags, composer, intValue);
            }
            case 11: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return TempScreenKt.tempScreenContent((String) argument, (ComponentHolder) callback, flags,
                        changedFlags, composer, intValue);
            }
            case 10: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return VenueCardsKt.gameBlockCardContent((GameBlockData) argument, (Function0) callback, flags,
                        changedFlags, composer, intValue);
            }
            case 9: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                // The one branch with callback ahead of argument, matching the pairing the second
                // constructor sets up.
                return VenueCardContainerKt.venueCardContainerContent((ComposeScope) callback,
                        (List) argument, flags, changedFlags, composer, intValue);
            }
            case 8: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                // Kinds 8 and 5 both read argument as r_2; they differ in what callback must hold.
                return DraggableLayoutKt.draggableLayoutContent((r_2) argument, (ComposableContent) callback, flags,
                        changedFlags, composer, intValue);
            }
            case 7: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return WinningGiftDialogKt.winningGiftDialogContent((SpinWheelData) argument, (Function0) callback,
                        flags, changedFlags, composer, intValue);
            }
            case 6: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return DirectoryTitlesKt.directoryTitlesContent((List) argument, (Function0) callback, flags,
                        changedFlags, composer, intValue);
            }
            case 5: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return RankingReminderRewardSectionKt.rankingReminderContent((r_2) argument, (MyRankBean) callback,
                        flags, changedFlags, composer, intValue);
            }
            case 4: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                // Here argument must be a ComposeScope and callback a NoticeViewModel.
                return NoticeScreenKt.noticeScreenContent((ComposeScope) argument, (NoticeViewModel) callback, flags,
                        changedFlags, composer, intValue);
            }
            case 3: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return DeleteInboxDialogKt.deleteInboxDialogContent((Function1) argument, (Function0) callback, flags,
                        changedFlags, composer, intValue);
            }
            case 2: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                // Reads argument as IdData and callback as KYCState.
                return InformationCollectionSectionKt.idDataContent((IdData) argument, (KYCState) callback, flags,
                        changedFlags, composer, intValue);
            }
            case 1: {
                c0.l composer = (c0.l) o;
                ((Integer) o2).getClass();
                // Unlike the branches above, the Integer from o2 is checked but dropped;
                // changedFlags 2 reaches the section as F(3).
                int changed = c0.b_2.F(changedFlags | 1);
                DepositActivityCache activity = (DepositActivityCache) argument;
                Function2 callbackFn = (Function2) callback;
                // flags leads the argument list here, ahead of the activity and the callback.
                ComposeSections.activityCacheSection(flags, activity, callbackFn, composer, changed);
                return Unit.INSTANCE;
            }
            case 0: {
                c0.l composer = (c0.l) o;
                ((Integer) o2).getClass();
                int changed = c0.b_2.F(changedFlags | 1);
                // Same derivation as kind 1, but the list and callback come before flags.
                ComposeSections.listSection((List) argument, (Function2) callback, flags, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
