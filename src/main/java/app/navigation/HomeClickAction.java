/*
 * A no-argument click callback over MainViewModel whose variant, fixed at construction, picks the
 * action taken on each invoke. Most variants dispatch a terms or privacy intent built with the
 * arguments true and false; the others clear search state or write the selected index.
 * SettingsScreenContent builds it with variant 0 for its terms click and variant 1 for its privacy
 * click, and remembers each instance keyed on the view model.
 */
package app.navigation;

import com.talleren.common.MainIntent;
import com.talleren.common.viewmodels.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeClickAction implements Function0 {
    public final int variant;
    public final MainViewModel mainViewModel;

    public HomeClickAction(MainViewModel mainViewModel, int variant) {
        this.variant = variant;
        this.mainViewModel = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0, 2, 5 and 8 send TermsClicked and 1, 4, 6 and 9 send PrivacyClicked, all with
        // the same arguments. Variant 11 and any value outside 0..11, negatives included, are
        // AboutGameZone's terms and privacy links.
        switch (this.variant) {
            case 0:
                // A new TermsClicked is built on every call rather than shared, so two invokes
                // hand processIntent two distinct objects with the same arguments.
                this.mainViewModel.processIntent(new MainIntent.TermsClicked(true, false));
                return Unit.INSTANCE;
            case 1:
                this.mainViewModel.processIntent(new MainIntent.PrivacyClicked(true, false));
                return Unit.INSTANCE;
            case 2:
                this.mainViewModel.processIntent(new MainIntent.TermsClicked(true, false));
                return Unit.INSTANCE;
            // Variant 3 is the only branch that dispatches no intent. It bypasses processIntent
            // and writes into the selected-index holder directly.
            case 3:
                // sets the selected index flow to 4
                this.mainViewModel.getSelectedIndex().setValue(4);
                return Unit.INSTANCE;
            case 4:
                this.mainViewModel.processIntent(new MainIntent.PrivacyClicked(true, false));
                return Unit.INSTANCE;
            case 5:
                this.mainViewModel.processIntent(new MainIntent.TermsClicked(true, false));
                return Unit.INSTANCE;
            case 6:
                this.mainViewModel.processIntent(new MainIntent.PrivacyClicked(true, false));
                return Unit.INSTANCE;
            // Variants 7 and 10 send the INSTANCE intents ClearSearchHistory and ClearSearch, so
            // no new intent object is created for them.
            case 7:
                this.mainViewModel.processIntent(MainIntent.ClearSearchHistory.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.mainViewModel.processIntent(new MainIntent.TermsClicked(true, false));
                return Unit.INSTANCE;
            case 9:
                this.mainViewModel.processIntent(new MainIntent.PrivacyClicked(true, false));
                return Unit.INSTANCE;
            case 10:
                this.mainViewModel.processIntent(MainIntent.ClearSearch.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                // AboutGameZone's terms link (TermsClicked with isGameZone true).
                this.mainViewModel.processIntent(new MainIntent.TermsClicked(true, false));
                return Unit.INSTANCE;
            default:
                this.mainViewModel.processIntent(new MainIntent.PrivacyClicked(true, false));
                return Unit.INSTANCE;
        }
    }
}
