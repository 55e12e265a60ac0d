/*
 * Builds the search screen as a four-argument composable lambda. Each invoke sends ShowHeader to
 * the main view model and reads search, game, main and game list values from four State holders.
 * It remembers five main view model callbacks and passes them, with the navigator and both view
 * models, to SearchScreen. Only the composer argument is read; scope, entry and changedArg are
 * ignored.
 */
package app.navigation;

import androidx.compose.runtime.State;

import com.talleren.common.MainIntent;
import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainState;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.SearchState;
import com.talleren.ui.screen.search.SearchScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchContent implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {

    public final MainViewModel mainViewModel;
    public final androidx.navigation.NavHostController navigator;
    public final HomeGameViewModel homeGameViewModel;
    public final State searchState;
    public final State gameState;
    public final State mainState;
    public final State gameListState;

    public SearchContent(MainViewModel mainViewModel,
                         androidx.navigation.NavHostController navigator,
                         HomeGameViewModel homeGameViewModel,
                         State searchState,
                         State gameState,
                         State mainState,
                         State gameListState) {
        this.mainViewModel = mainViewModel;
        this.navigator = navigator;
        this.homeGameViewModel = homeGameViewModel;
        this.searchState = searchState;
        this.gameState = gameState;
        this.mainState = mainState;
        this.gameListState = gameListState;
    }

    @Override
    public Object invoke(Object scope, Object entry, Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // ShowHeader is sent during composition, so it reaches the view model on every invoke,
        // including each recomposition, before any state is read.
        this.mainViewModel.processIntent(MainIntent.ShowHeader.INSTANCE);
        // Reading the values here, inside composition, ties this lambda to those four states, so a
        // change to any of them recomposes it.
        SearchState search = (SearchState) searchState.getValue();
        GameState game = (GameState) gameState.getValue();
        MainState main = (MainState) mainState.getValue();
        List gameList = (List) gameListState.getValue();
        composer.startReplaceGroup(1910066632);
        // Each callback is remembered in its own replace group. It is rebuilt only when the main
        // view model changes or nothing is stored yet.
        boolean changed = composer.changed(this.mainViewModel);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // HomeClickAction kinds 7, 8, 9 and 10 give the four no-argument actions, and
            // MainViewModelActions kind 3 gives the one Function1 input handler.
            remembered = new HomeClickAction(this.mainViewModel, 7);
            composer.updateRememberedValue(remembered);
        }
        Function0 firstAction = (Function0) remembered;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1910069672);
        // The local refers to the same object as the field, so the later groups are keyed on the
        // view model their callbacks capture.
        MainViewModel mainViewModel = this.mainViewModel;
        boolean changed2 = composer.changed(mainViewModel);
        Object remembered2 = composer.rememberedValue();
        if (changed2 || remembered2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered2 = new HomeClickAction(mainViewModel, 8);
            composer.updateRememberedValue(remembered2);
        }
        Function0 secondAction = (Function0) remembered2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1910072714);
        boolean changed3 = composer.changed(mainViewModel);
        Object remembered3 = composer.rememberedValue();
        if (changed3 || remembered3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered3 = new HomeClickAction(mainViewModel, 9);
            composer.updateRememberedValue(remembered3);
        }
        Function0 thirdAction = (Function0) remembered3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1910075687);
        boolean changed4 = composer.changed(mainViewModel);
        Object remembered4 = composer.rememberedValue();
        if (changed4 || remembered4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered4 = new MainViewModelActions(this.mainViewModel, 3);
            composer.updateRememberedValue(remembered4);
        }
        Function1 inputAction = (Function1) remembered4;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1910078561);
        boolean changed5 = composer.changed(mainViewModel);
        Object remembered5 = composer.rememberedValue();
        if (changed5 || remembered5 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered5 = new HomeClickAction(mainViewModel, 10);
            composer.updateRememberedValue(remembered5);
        }
        Function0 fourthAction = (Function0) remembered5;
        composer.endReplaceGroup();
        // Arguments follow SearchScreen's parameter order, with game before search. The callbacks
        // go in the order first, second, third, input, fourth, and the three trailing zeros are
        // flags passed as they are.
        SearchScreenKt.SearchScreen(this.navigator, this.mainViewModel, this.homeGameViewModel, game, search, main, gameList, firstAction, secondAction, thirdAction, inputAction, fourthAction, composer, 0, 0, 0);
        return Unit.INSTANCE;
    }
}
