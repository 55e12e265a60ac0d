/*
 * Renders text through one of three section functions picked by kind, returning Unit. Each branch
 * checks the second argument for a non-null Integer but passes F(1) from c0.b_2 instead of its
 * value.
 */
package app.deposit;

import app.dialogs.DialogSections;
import app.tasks.ScreenContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringSectionLambda implements Function2 {
    public final int kind;
    public final String text;

    /**
     * Only text and kind are stored, so no branch can depend on flags.
     */
    public StringSectionLambda(String text, int flags, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Kind 0 goes to ScreenContainer.textItem, 1 to DialogSections.textDialogSection, and any
        // other value to DialogSections.textDialogContent.
        switch (kind) {
            default: {
                c0.l composer = (c0.l) o;
                ((Integer) o2).getClass();
                int changed = c0.b_2.F(1);
                DialogSections.textDialogContent(text, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                c0.l composer = (c0.l) o;
                ((Integer) o2).getClass();
                int changed = c0.b_2.F(1);
                DialogSections.textDialogSection(text, composer, changed);
                return Unit.INSTANCE;
            }
            case 0: {
                c0.l composer = (c0.l) o;
                ((Integer) o2).getClass();
                int changed = c0.b_2.F(1);
                ScreenContainer.textItem(text, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
