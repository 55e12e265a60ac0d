/*
 * Replays one of four composable calls that each take a single captured value plus changed and
 * changed1, followed by the two invoke arguments. The value field is typed Object and is cast in
 * invoke according to index. The type given at construction must therefore match what that index
 * expects.
 */
package com.synovik.kyc.sections;

import c0.l;

import com.quarevex.tongits.sections.leaderboard.AboutGameZoneSectionKt;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.designsystem.components.dialogs.GiftClaimerDialogKt;
import com.talleren.designsystem.states.KYCState;
import com.talleren.wallet.components.ImageInfoKt;

import kotlin.jvm.functions.Function2;

// Recomposition callback for a composable taking one captured value, selected by index.
public final class InformationSectionForwarder implements Function2 {
    public final int index;
    /**
     * Must be a KYCState for index 0, a MainViewModel for 1, a String for 2 and a Function2 for
     * anything else. A mismatch surfaces as ClassCastException only when invoke runs.
     */
    public final Object value;
    public final int changed;
    public final int changed1;

    /**
     * Parameters arrive as changed, changed1, index, value, which differs from the order of the
     * fields.
     */
    public InformationSectionForwarder(int $changed, int $changed1, int i, Object value) {
        this.index = i;
        this.value = value;
        this.changed = $changed;
        this.changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0:
                l reusing = (l) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                int sectionChanged = this.changed;
                int sectionChanged1 = this.changed1;
                return InformationCollectionSectionKt.invokeInformationCollectionSection((KYCState) this.value, sectionChanged, sectionChanged1, reusing, $changed);
            case 1:
                l reusing2 = (l) composerArg;
                int $changed2 = ((Integer) changedArg).intValue();
                int aboutChanged = this.changed;
                int aboutChanged1 = this.changed1;
                return AboutGameZoneSectionKt.invokeAboutGameZone((MainViewModel) this.value, aboutChanged, aboutChanged1, reusing2, $changed2);
            case 2:
                l reusing3 = (l) composerArg;
                int $changed3 = ((Integer) changedArg).intValue();
                int giftChanged = this.changed;
                int giftChanged1 = this.changed1;
                return GiftClaimerDialogKt.invokeStableHeaderImage((String) this.value, giftChanged, giftChanged1, reusing3, $changed3);
            // Every index other than 0, 1 and 2 lands here, including negative ones, and casts
            // value to Function2.
            default:
                l reusing4 = (l) composerArg;
                int $changed4 = ((Integer) changedArg).intValue();
                int imageInfoChanged = this.changed;
                int imageInfoChanged1 = this.changed1;
                return ImageInfoKt.recomposeImageInfo((Function2) this.value, imageInfoChanged, imageInfoChanged1, reusing4, $changed4);
        }
    }
}
