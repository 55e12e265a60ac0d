/*
 * Composable wrapper that hands the navigator, the context and both view models captured at
 * construction to AppNavHost on every invoke, then returns Unit.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import android.content.Context;

import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.viewmodel.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows the app's NavHost (AppNavHost). Only the first invoke argument is read, as the composer.
 */
public final class HomeContent implements Function2 {

    public final NavHostController navigator;
    public final Context context;
    public final MainViewModel mainViewModel;
    public final HomeViewModel homeViewModel;

    public HomeContent(NavHostController navigator, Context context, MainViewModel mainViewModel, HomeViewModel homeViewModel, int i) {
        this.navigator = navigator;
        this.context = context;
        this.mainViewModel = mainViewModel;
        this.homeViewModel = homeViewModel;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The caller's changedArg is not forwarded. The same fixed mask goes through
        // updateChangedFlags on every call, so AppNavHost always gets the same flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(4097);
        AppNavHostKt.AppNavHost(navigator, context, mainViewModel, homeViewModel, composer, flags);
        return Unit.INSTANCE;
    }
}
