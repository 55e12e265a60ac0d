package app.navigation;

import android.content.Context;

import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.viewmodel.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows the account screen. Only the first invoke argument is read, as the composer.
 */
public final class HomeContent implements Function2 {

    public final D3.U navigator;
    public final Context context;
    public final MainViewModel mainViewModel;
    public final HomeViewModel homeViewModel;

    public HomeContent(D3.U navigator, Context context, MainViewModel mainViewModel, HomeViewModel homeViewModel, int i) {
        this.navigator = navigator;
        this.context = context;
        this.mainViewModel = mainViewModel;
        this.homeViewModel = homeViewModel;
    }

    @Override
    public Object invoke(Object obj, Object o2) {
        c0.l composer = (c0.l) obj;
        // The flags are recomputed on every invoke, not stored.
        int flags = c0.b_2.F(4097);
        AccountScreenKt2.AccountScreen(navigator, context, mainViewModel, homeViewModel, composer, flags);
        return Unit.INSTANCE;
    }
}
