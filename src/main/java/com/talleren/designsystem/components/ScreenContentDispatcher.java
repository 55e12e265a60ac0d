/*
 * Stands in for many screen and preview functions that each take only the stored changedBits plus
 * the invoke arguments, with kind deciding which one runs. Values 0 to 28 each have a case, and
 * every other value, 29 and negatives included, reaches
 * JackpotWinnerSectionKt.rerunJackpotWinnerSection. Giving a new number its own case therefore
 * takes that number away from the default branch.
 */
package com.talleren.designsystem.components;

import com.talleren.designsystem.components.banner.BannersKt;
import com.talleren.designsystem.components.dialogs.GiftClaimerDialogKt;
import com.talleren.designsystem.components.floatingContent.DraggableLayoutTestKt;
import com.talleren.designsystem.components.lotties.GiftAnimattionKt;
import com.talleren.designsystem.components.texts.TextsKt;
import com.talleren.feature.transaction.ui.component.DatePickerKt;
import com.talleren.feature.transaction.ui.component.RowWithHeaderKt;
import com.talleren.feature.transaction.ui.component.timepicker.PickerItemKt;
import com.talleren.feature.transaction.ui.component.timepicker.TimePickerKt;
import com.talleren.feature.transaction.ui.dialog.DialogHeaderKt;
import com.talleren.feature.transaction.ui.section.BetHistorySectionKt;
import com.talleren.feature.transaction.ui.section.NoDataSectionKt;
import com.talleren.feature.transaction.ui.section.TransactionSectionKt;
import com.talleren.ui.component.GameButtonKt;
import com.talleren.ui.component.HeaderBarAllGameKt;
import com.talleren.ui.component.HeaderBarKt;
import com.talleren.ui.component.SideNavDrawerKt;
import com.talleren.ui.component.TextMarqueeKt;
import com.talleren.ui.component.cards.VenueCardContainerKt;
import com.talleren.ui.component.cards.VenueCardsKt;
import com.talleren.ui.screen.TempScreenKt;
import com.talleren.ui.screen.search.section.PopularSearchSectionKt;
import com.talleren.ui.section.JackpotWinnerSectionKt;

import c0.l;

import kotlin.jvm.functions.Function2;

public final class ScreenContentDispatcher implements Function2 {
    // Selects which composable is recomposed with the stored changed bits
    public final int kind;
    /**
     * Passed unchanged as the first argument of whichever function kind selects.
     */
    public final int changedBits;

    /**
     * Arguments are stored crosswise: the first becomes changedBits and the second becomes kind.
     * For example, new ScreenContentDispatcher(1, 7) sets changedBits to 1 and kind to 7, and a
     * later invoke with composer and n calls GiftClaimerDialogKt.invokeGifClaimerPreview(1,
     * composer, n).
     */
    public ScreenContentDispatcher(int i, int i2) {
        this.kind = i2;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The cast and the unboxing run before the switch, so a second argument that is not an
        // Integer, or is null, throws before any branch runs, whatever the kind.
        l composer = (l) obj;
        int intValue = ((Integer) obj2).intValue();
        // Each case returns the callee's result directly, so invoke yields whatever that function
        // returns, with no further handling.
        switch (i) {
            case 0:
                return SubTitleTextKt.recomposeTest(this.changedBits, composer, intValue);
            case 1:
                return TermsAndPrivacyScreenKt.previewTermsAndPrivacyScreen(this.changedBits, composer, intValue);
            case 2:
                // Cases 2 and 3 both call a function named previewTopBarMore, but from
                // TopBarMoreKt and TopBarSignOutKt respectively, so the two kinds reach different
                // code.
                return TopBarMoreKt.previewTopBarMore(this.changedBits, composer, intValue);
            case 3:
                return TopBarSignOutKt.previewTopBarMore(this.changedBits, composer, intValue);
            case 4:
                return TopBarVerifyMoreKt.invokeTopBarMorePreview(this.changedBits, composer, intValue);
            case 5:
                return ZolozViewKt.restartZolozViewPreview(this.changedBits, composer, intValue);
            case 6:
                return BannersKt.invokeBannerSectionPreviewLambda(this.changedBits, composer, intValue);
            case 7:
                return GiftClaimerDialogKt.invokeGifClaimerPreview(this.changedBits, composer, intValue);
            case 8:
                // Cases 8 and 9 both go to DraggableLayoutTestKt, one to the screen restart and
                // the other to the preview restart.
                return DraggableLayoutTestKt.restartDraggableTestScreen(this.changedBits, composer, intValue);
            case 9:
                return DraggableLayoutTestKt.restartDraggableTestPreview(this.changedBits, composer, intValue);
            case 10:
                return GiftAnimattionKt.invokeLottiePreview(this.changedBits, composer, intValue);
            case 11:
                return TextsKt.borderContent(this.changedBits, composer, intValue);
            case 12:
                return DatePickerKt.restartDatePickerPreview(this.changedBits, composer, intValue);
            case 13:
                return RowWithHeaderKt.restartRowWithHeaderPreview(this.changedBits, composer, intValue);
            case 14:
                return PickerItemKt.restartPickerItemPreview(this.changedBits, composer, intValue);
            case 15:
                return TimePickerKt.invokeTimePickerPreview(this.changedBits, composer, intValue);
            case 16:
                return DialogHeaderKt.recomposeShowDialogHeader(this.changedBits, composer, intValue);
            case 17:
                return BetHistorySectionKt.showHeader(this.changedBits, composer, intValue);
            case 18:
                return NoDataSectionKt.noDataSectionAction(this.changedBits, composer, intValue);
            case 19:
                return TransactionSectionKt.headerUpdate(this.changedBits, composer, intValue);
            case 20:
                return GameButtonKt.previewGameButton(this.changedBits, composer, intValue);
            case 21:
                return HeaderBarAllGameKt.invokeHeaderPreview(this.changedBits, composer, intValue);
            case 22:
                return HeaderBarKt.previewHeaderBar(this.changedBits, composer, intValue);
            case 23:
                return SideNavDrawerKt.restartSideNavDrawerPreview(this.changedBits, composer, intValue);
            case 24:
                return TextMarqueeKt.restartTextMarqueePreview(this.changedBits, composer, intValue);
            case 25:
                return VenueCardContainerKt.renderVenueRightCardsContainerPreview(this.changedBits, composer, intValue);
            case 26:
                return VenueCardsKt.recomposeVenueTongitsCardPreview(this.changedBits, composer, intValue);
            case 27:
                return TempScreenKt.restartTempScreen(this.changedBits, composer, intValue);
            case 28:
                return PopularSearchSectionKt.invokeSectionPreview(this.changedBits, composer, intValue);
            default:
                return JackpotWinnerSectionKt.rerunJackpotWinnerSection(this.changedBits, composer, intValue);
        }
    }
}
