/*
 * Carries a single int and, when invoked with two arguments, routes it to one of thirty rendering
 * functions picked by kind. Kinds 4 through 28 and the default receive value, the cast first
 * argument and the invocation's Integer unchanged, and return the callee's result. Kinds 0 to 3
 * check the Integer, drop it, pass F(1) from c0.b_2 instead, and return Unit. Nothing changes
 * after construction, so repeated invocations make the same call.
 */
package app.deposit;

import app.chat.ChatGlobals;
import app.dialogs.DialogSections;
import app.tasks.ScreenContainer;

import com.synovik.kyc.KYCScreenKt;
import com.synovik.kyc.components.CircleTagKt;
import com.synovik.kyc.components.IconWithSubtitleKt;
import com.synovik.kyc.components.KYCDialogIDKt;
import com.synovik.kyc.components.RoundedCornerCheckBoxKt;
import com.synovik.kyc.sections.IDSelectionSectionKt;
import com.synovik.kyc.sections.InformationCollectionSectionKt;
import com.synovik.kyc.sections.PersonalInfoSectionKt;
import com.synovik.notice.component.NoticeComponentKt;
import com.synovik.notice.component.NoticeDetailScreenKt;
import com.synovik.notice.screen.NoticeScreenKt;
import com.synovik.otp.OTPScreenKt;
import com.synovik.settings.SettingsScreenKt;
import com.synovik.settings.containers.CardOptionWithTitleKt;
import com.synovik.settings.containers.MultipleCardOptionKt;
import com.synovik.settings.credentials.ChangePasswordKt;
import com.synovik.settings.credentials.ChangePhoneNumberScreenKt;
import com.synovik.settings.credentials.ChangeWithdrawPasswordKt;
import com.synovik.settings.credentials.SuccessScreenKt;
import com.synovik.withdraw.BankAccountScreenKt;
import com.synovik.withdraw.GCashScreenKt;
import com.synovik.withdraw.LinkBankAccountScreenKt;
import com.synovik.withdraw.LinkGcashScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable lambda that passes {@code value} to the screen function selected by {@code kind}. */
public final class ScreenRouterLambda implements Function2 {
    /**
     * Values 0 to 28 select a specific callee; anything else, negative values included, reaches
     * the default branch calling LinkGcashScreenKt.linkGcashContent.
     */
    public final int kind;
    /**
     * Every branch passes this as the first argument of its callee.
     */
    public final int value;

    /**
     * Arguments come as (value, kind), the reverse of the field order.
     */
    public ScreenRouterLambda(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * mod, not kind, becomes the branch selector: new ScreenRouterLambda(5, 0, 12) routes value 5
     * to kind 12, InformationCollectionSectionKt.informationCollectionItem.
     */
    public ScreenRouterLambda(int value, int kind, int mod) {
        this.kind = mod;
        this.value = value;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Each branch casts o to c0.l; from kind 4 upward o2 is unboxed as an int, which throws
        // NullPointerException on null and ClassCastException on a non-Integer.
        switch (kind) {
            default: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                // Reached by kind 29 and above as well as by negative kinds.
                return LinkGcashScreenKt.linkGcashContent(value, composer, intValue);
            }
            case 28: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return LinkBankAccountScreenKt.linkBankAccountContent(value, composer, intValue);
            }
            case 27: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                // Kinds 27 and 26 call GCashScreenKt and BankAccountScreenKt with the same value
                // and arguments.
                return GCashScreenKt.gcashScreenContent(value, composer, intValue);
            }
            case 26: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return BankAccountScreenKt.bankAccountContent(value, composer, intValue);
            }
            case 25: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                // Kinds 22 to 25 each target a different credentials function with identical
                // argument lists.
                return SuccessScreenKt.successScreenContent(value, composer, intValue);
            }
            case 24: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return ChangeWithdrawPasswordKt.changeWithdrawPasswordContent(value, composer, intValue);
            }
            case 23: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return ChangePhoneNumberScreenKt.changePhoneNumberContent(value, composer, intValue);
            }
            case 22: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return ChangePasswordKt.changePasswordContent(value, composer, intValue);
            }
            case 21: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                // Kinds 21 and 20 call separate settings container functions.
                return MultipleCardOptionKt.multipleCardOptionContent(value, composer, intValue);
            }
            case 20: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return CardOptionWithTitleKt.cardOptionWithTitleContent(value, composer, intValue);
            }
            case 19: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return SettingsScreenKt.settingsScreenContent(value, composer, intValue);
            }
            case 18: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return OTPScreenKt.otpScreenContent(value, composer, intValue);
            }
            case 17: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                // Kinds 17 and 16 call two different NoticeScreenKt functions with the same value,
                // so swapping the numbers changes which one renders.
                return NoticeScreenKt.noticeScreenItem(value, composer, intValue);
            }
            case 16: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return NoticeScreenKt.noticeScreenSection(value, composer, intValue);
            }
            case 15: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return NoticeDetailScreenKt.noticeDetailContent(value, composer, intValue);
            }
            case 14: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return NoticeComponentKt.noticeComponentContent(value, composer, intValue);
            }
            case 13: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return PersonalInfoSectionKt.personalInfoContent(value, composer, intValue);
            }
            case 12: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                // Kinds 12 and 11 likewise share InformationCollectionSectionKt, calling its item
                // and content functions.
                return InformationCollectionSectionKt.informationCollectionItem(value, composer, intValue);
            }
            case 11: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return InformationCollectionSectionKt.informationCollectionContent(value, composer, intValue);
            }
            case 10: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return IDSelectionSectionKt.idSelectionContent(value, composer, intValue);
            }
            case 9: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                // Kinds 9 and 8 share RoundedCornerCheckBoxKt, calling its item and content
                // functions.
                return RoundedCornerCheckBoxKt.roundedCheckBoxItem(value, composer, intValue);
            }
            case 8: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return RoundedCornerCheckBoxKt.roundedCheckBoxContent(value, composer, intValue);
            }
            case 7: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return KYCDialogIDKt.kycDialogIdContent(value, composer, intValue);
            }
            case 6: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return IconWithSubtitleKt.iconWithSubtitleContent(value, composer, intValue);
            }
            case 5: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return CircleTagKt.circleTagContent(value, composer, intValue);
            }
            case 4: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return KYCScreenKt.kycScreenContent(value, composer, intValue);
            }
            case 3: {
                c0.l composer = (c0.l) o;
                ((Integer) o2).getClass();
                // No captured flags exist, so this is F(1) however the lambda was built; the
                // Integer in o2 only has to pass the type check.
                int changed = c0.b_2.F(1);
                // Kind 3 is the only branch that calls into DialogSections.
                DialogSections.indexedDialogSection(value, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                c0.l composer = (c0.l) o;
                ((Integer) o2).getClass();
                int changed = c0.b_2.F(1);
                // Kinds 2 and 1 both call ScreenContainer with the same value, as an item and as a
                // section.
                ScreenContainer.indexedItem(value, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                c0.l composer = (c0.l) o;
                ((Integer) o2).getClass();
                int changed = c0.b_2.F(1);
                ScreenContainer.indexedSection(value, composer, changed);
                return Unit.INSTANCE;
            }
            case 0: {
                c0.l composer = (c0.l) o;
                ((Integer) o2).getClass();
                int changed = c0.b_2.F(1);
                // Kind 0 is the only branch that calls ChatGlobals.chatSection.
                ChatGlobals.chatSection(value, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
