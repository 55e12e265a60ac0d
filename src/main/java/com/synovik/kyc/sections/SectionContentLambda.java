/*
 * Packs the arguments of one of ten composable calls into a single Function2, so the call can be
 * made later with just a Composer and an int. Each constructor stores two payload objects, a
 * boolean and two ints. The id then picks which composable invoke() forwards them to, casting the
 * payloads to that callee's parameter types. All fields are final, so every invocation forwards
 * the same stored values and only the Composer and int arguments vary between calls.
 */
package com.synovik.kyc.sections;

import E.t_2;

import com.synovik.notice.component.NoticeComponentKt;
import com.talleren.data.model.response.AvatarData;
import com.talleren.data.model.response.PayChannel;
import com.talleren.data.model.response.Platforms;
import com.talleren.designsystem.components.DialogsKt;
import com.talleren.feature.transaction.enums.BillTypeV2;
import com.talleren.feature.transaction.enums.TransactionStatusV2;
import com.talleren.feature.transaction.ui.dialog.ProvidersDialogKt;
import com.talleren.feature.transaction.ui.dialog.TypeStatusDialogKt;
import com.talleren.ui.section.account.AccountHeaderSectionKt;
import com.talleren.ui.section.account.ChangeAvatarSectionKt;
import com.talleren.ui.section.wallet.BankTransferSectionKt;
import com.talleren.ui.section.wallet.WalletTabsKt;

import c0.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o0.Modifier;

import oe.l;

/**
 * The caller must pair each id with payloads of the types its case casts to. A mismatch is not
 * caught at construction and only throws ClassCastException when invoke() runs.
 */
public final class SectionContentLambda implements Function2 {
    public final Object first;
    public final Object second;
    /**
     * Forwarded unchanged; its position in the callee's argument list depends on the case, for
     * example third in cases 2 and 8 but second in most others.
     */
    public final boolean flag;
    /**
     * Passed to the callee right after its payload arguments; invoke() never reads or alters it.
     */
    public final int changed;
    /**
     * Passed to the callee after changed, again without being read here.
     */
    public final int defaults;
    // Selects which composable invoke() calls.
    public final int id;

    /**
     * General constructor taking the boolean third; it stores whatever id is given, so ids 0 to 8
     * and any other value are all accepted.
     */
    public SectionContentLambda(Object first, Object second, boolean flag, int changed, int defaults, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Same fields as the other general constructor, with the boolean and the second object swapped
     * in the parameter list, so callers can match the argument order of their target composable.
     */
    public SectionContentLambda(Object first, boolean flag, Object second, int changed, int defaults, int id) {
        this.id = id;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes id to 9, which no case label names, so invoke() takes the default branch and calls
     * invokeCustomTabRow with flag, second and then first.
     */
    public SectionContentLambda(boolean flag, Function1 second, l first, int changed, int defaults) {
        this.id = 9;
        this.flag = flag;
        this.second = second;
        this.first = first;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts obj to Composer and unboxes obj2, so a null obj2 throws
        // NullPointerException. Any id other than 0 to 8 lands in the default branch.
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return RoundedCornerCheckBoxKt.invokeRoundedCornerCheckBox((String) this.first, this.flag, (Function1) this.second, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return NoticeComponentKt.invokeDeleteIcon((t_2) this.first, this.flag, (Function0) this.second, this.changed, this.defaults, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Unlike cases 0 and 1, the callback in second goes before flag here.
                return DialogsKt.invokeLeaderBoardDialog((String) this.first, (Function0) this.second, this.flag, this.changed, this.defaults, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return ProvidersDialogKt.updateProvidersItem((Platforms) this.first, this.flag, (Function2) this.second, this.changed, this.defaults, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return TypeStatusDialogKt.recomposeTypeItem((BillTypeV2) this.first, this.flag, (Function2) this.second, this.changed, this.defaults, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return TypeStatusDialogKt.recomposeStatusItem((TransactionStatusV2) this.first, this.flag, (Function2) this.second, this.changed, this.defaults, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return AccountHeaderSectionKt.invokeAccountButtons((Modifier) this.first, this.flag, (Function1) this.second, this.changed, this.defaults, composer7, intValue7);
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return ChangeAvatarSectionKt.relaunchChooseAvatarItems((AvatarData) this.first, this.flag, (Modifier) this.second, this.changed, this.defaults, composer8, intValue8);
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                // Both payloads come first and flag third, the reverse of the flag-then-payload
                // order used in cases 3 to 7.
                return BankTransferSectionKt.recomposeBankTransferMethodItem((Modifier) this.first, (PayChannel) this.second, this.flag, this.changed, this.defaults, composer9, intValue9);
            default:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                // Reached by id 9 from the third constructor or by any unmatched id; first is cast
                // to l and second to Function1.
                return WalletTabsKt.invokeCustomTabRow(this.flag, (Function1) this.second, (l) this.first, this.changed, this.defaults, composer10, intValue10);
        }
    }
}
