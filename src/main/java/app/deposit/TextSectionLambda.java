/*
 * Passes a captured string and int to one of six rendering functions picked by kind. Kinds 1
 * through 4 and the default forward changedFlags and the invocation's Integer unchanged and return
 * the callee's result. Kind 0 instead checks the Integer, ignores it, calls
 * ScreenContainer.textSection with c0.b_2.F of changedFlags with the low bit set, and returns
 * Unit.
 */
package app.deposit;

import app.tasks.ScreenContainer;

import com.synovik.otp.section.VerificationNoticeSectionKt;
import com.synovik.settings.containers.MultipleCardOptionKt;
import com.talleren.ui.screen.TempScreenKt;
import com.talleren.wallet.components.RulesRegulationDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextSectionLambda implements Function2 {
    public final int kind;
    public final String text;
    public final int changedFlags;

    /**
     * The flags parameter is stored as changedFlags and reaches every branch.
     */
    public TextSectionLambda(String text, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Values outside 0 to 4 fall to the default branch, which calls
        // RulesRegulationDialogKt.rulesRegulationContent.
        switch (kind) {
            default: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return RulesRegulationDialogKt.rulesRegulationContent(text, changedFlags, composer,
                        intValue);
            }
            case 4: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return TempScreenKt.tempScreenText(text, changedFlags, composer, intValue);
            }
            case 3: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                // Kinds 3 and 2 call two different MultipleCardOptionKt functions with identical
                // arguments.
                return MultipleCardOptionKt.multipleCardOptionLabel(text, changedFlags, composer,
                        intValue);
            }
            case 2: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return MultipleCardOptionKt.multipleCardOptionText(text, changedFlags, composer,
                        intValue);
            }
            case 1: {
                c0.l composer = (c0.l) o;
                int intValue = (Integer) o2;
                return VerificationNoticeSectionKt.verificationNoticeContent(text, changedFlags, composer,
                        intValue);
            }
            case 0: {
                c0.l composer = (c0.l) o;
                ((Integer) o2).getClass();
                // changedFlags 8 becomes F(9) here, whereas the other branches forward 8 as it is.
                int changed = c0.b_2.F(changedFlags | 1);
                ScreenContainer.textSection(text, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
