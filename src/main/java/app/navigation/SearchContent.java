package app.navigation;

import c0.g0_2;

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
public final class SearchContent implements oe.m_2 {

    public final MainViewModel mainViewModel;
    public final D3.U navigator;
    public final HomeGameViewModel homeGameViewModel;
    public final g0_2 searchState;
    public final g0_2 gameState;
    public final g0_2 mainState;
    public final g0_2 gameListState;

    public SearchContent(MainViewModel mainViewModel,
                         D3.U navigator,
                         HomeGameViewModel homeGameViewModel,
                         g0_2 searchState,
                         g0_2 gameState,
                         g0_2 mainState,
                         g0_2 gameListState) {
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
        c0.l composer = (c0.l) o3;
        // The header intent is sent on every invoke, not only the first, and before any state is
        // read.
        this.mainViewModel.processIntent(MainIntent.ShowHeader.INSTANCE);
        SearchState value = (SearchState) searchState.getValue();
        GameState value2 = (GameState) gameState.getValue();
        MainState value3 = (MainState) mainState.getValue();
        // The game list is read as a raw List, so its elements are not checked here.
        List value4 = (List) gameListState.getValue();
        c0.p_2 composerImpl = (c0.p_2) composer;
        composerImpl.a0(1910066632);
        boolean changed = composerImpl.j(this.mainViewModel);
        Object remembered = composerImpl.O();
        if (changed || remembered == c0.k.b) {
            remembered = new CaptchaResetAction(this.mainViewModel, 7);
            composerImpl.l0(remembered);
        }
        Function0 firstAction = (Function0) remembered;
        composerImpl.q(false);
        composerImpl.a0(1910069672);
        // This local refers to the same object as the field. Later keys and actions use it
        // interchangeably with this.mainViewModel.
        MainViewModel mainViewModel = this.mainViewModel;
        boolean changed2 = composerImpl.j(mainViewModel);
        Object remembered2 = composerImpl.O();
        if (changed2 || remembered2 == c0.k.b) {
            remembered2 = new CaptchaResetAction(mainViewModel, 8);
            composerImpl.l0(remembered2);
        }
        Function0 secondAction = (Function0) remembered2;
        composerImpl.q(false);
        composerImpl.a0(1910072714);
        boolean changed3 = composerImpl.j(mainViewModel);
        Object remembered3 = composerImpl.O();
        if (changed3 || remembered3 == c0.k.b) {
            remembered3 = new CaptchaResetAction(mainViewModel, 9);
            composerImpl.l0(remembered3);
        }
        Function0 thirdAction = (Function0) remembered3;
        composerImpl.q(false);
        composerImpl.a0(1910075687);
        boolean changed4 = composerImpl.j(mainViewModel);
        Object remembered4 = composerImpl.O();
        if (changed4 || remembered4 == c0.k.b) {
            // This is the only one-argument callback on the screen. The others take no argument.
            remembered4 = new MainViewModelActions(this.mainViewModel, 3);
            composerImpl.l0(remembered4);
        }
        Function1 inputAction = (Function1) remembered4;
        composerImpl.q(false);
        composerImpl.a0(1910078561);
        boolean changed5 = composerImpl.j(mainViewModel);
        Object remembered5 = composerImpl.O();
        if (changed5 || remembered5 == c0.k.b) {
            remembered5 = new CaptchaResetAction(mainViewModel, 10);
            composerImpl.l0(remembered5);
        }
        Function0 fourthAction = (Function0) remembered5;
        composerImpl.q(false);
        // The game state goes before the search state here, which is the opposite of the read
        // order above. Swapping them would pass the wrong type.
        SearchScreenKt.SearchScreen(this.navigator, this.mainViewModel, this.homeGameViewModel, value2, value, value3, value4, firstAction, secondAction, thirdAction, inputAction, fourthAction, composerImpl, 0, 0, 0);
        return Unit.INSTANCE;
    }
}
