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

/**
 * Builds the search screen from four state holders and the view models. Every callback is keyed on
 * mainViewModel, the only object it captures.
 */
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
    public Object invoke(Object obj, Object o2, Object o3, Object o4) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o3;
        // The header intent is sent on every invoke, not only the first, and before any state is
        // read.
        this.mainViewModel.processIntent(MainIntent.ShowHeader.INSTANCE);
        SearchState value = (SearchState) searchState.getValue();
        GameState value2 = (GameState) gameState.getValue();
        MainState value3 = (MainState) mainState.getValue();
        // The game list is read as a raw List, so its elements are not checked here.
        List value4 = (List) gameListState.getValue();
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startReplaceGroup(1910066632);
        boolean changed = composerImpl.changed(this.mainViewModel);
        Object remembered = composerImpl.rememberedValue();
        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new HomeClickAction(this.mainViewModel, 7);
            composerImpl.updateRememberedValue(remembered);
        }
        Function0 firstAction = (Function0) remembered;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1910069672);
        // This local refers to the same object as the field. Later keys and actions use it
        // interchangeably with this.mainViewModel.
        MainViewModel mainViewModel = this.mainViewModel;
        boolean changed2 = composerImpl.changed(mainViewModel);
        Object remembered2 = composerImpl.rememberedValue();
        if (changed2 || remembered2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered2 = new HomeClickAction(mainViewModel, 8);
            composerImpl.updateRememberedValue(remembered2);
        }
        Function0 secondAction = (Function0) remembered2;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1910072714);
        boolean changed3 = composerImpl.changed(mainViewModel);
        Object remembered3 = composerImpl.rememberedValue();
        if (changed3 || remembered3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered3 = new HomeClickAction(mainViewModel, 9);
            composerImpl.updateRememberedValue(remembered3);
        }
        Function0 thirdAction = (Function0) remembered3;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1910075687);
        boolean changed4 = composerImpl.changed(mainViewModel);
        Object remembered4 = composerImpl.rememberedValue();
        if (changed4 || remembered4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // This is the only one-argument callback on the screen. The others take no argument.
            remembered4 = new MainViewModelActions(this.mainViewModel, 3);
            composerImpl.updateRememberedValue(remembered4);
        }
        Function1 inputAction = (Function1) remembered4;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1910078561);
        boolean changed5 = composerImpl.changed(mainViewModel);
        Object remembered5 = composerImpl.rememberedValue();
        if (changed5 || remembered5 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered5 = new HomeClickAction(mainViewModel, 10);
            composerImpl.updateRememberedValue(remembered5);
        }
        Function0 fourthAction = (Function0) remembered5;
        composerImpl.endReplaceGroup();
        // The game state goes before the search state here, which is the opposite of the read
        // order above. Swapping them would pass the wrong type.
        SearchScreenKt.SearchScreen(this.navigator, this.mainViewModel, this.homeGameViewModel, value2, value, value3, value4, firstAction, secondAction, thirdAction, inputAction, fourthAction, composerImpl, 0, 0, 0);
        return Unit.INSTANCE;
    }
}
