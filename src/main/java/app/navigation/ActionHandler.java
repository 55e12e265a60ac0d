/*
 * Packs several zero-argument callbacks into one Function0 class. The kind code picks the branch
 * of invoke, and the three Object fields hold that branch's inputs, cast to the types the branch
 * needs. Kinds 0, 1, 2, 4 and the default branch send intents or navigate and return Unit, while
 * kinds 3, 5 and 6 return the result of the call they make. A field holding the wrong type for its
 * kind fails with a ClassCastException only when invoke runs.
 */
package app.navigation;

import app.login.ThirdPartyIds;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.synovik.kyc.KYCIntent;
import com.synovik.kyc.KYCViewModel;
import com.synovik.notice.component.NoticeDetailScreenKt;
import com.synovik.otp.OTPIntent;
import com.synovik.otp.OTPViewmodel;
import com.talleren.common.HomeRoute;
import com.talleren.common.MainIntent;
import com.talleren.common.ZOLOZRoute;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.designsystem.components.games.ChipGameSectionKt;
import com.talleren.designsystem.states.KYCState;
import com.talleren.ui.screen.home.HomeScreenKt;
import com.talleren.ui.section.auth.SignInScreenContentKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionHandler implements Function0 {
    public final Object second;
    public final Object first;
    public final Object third;
    public final int kind;


    /**
     * Parameters arrive in the order second, third, first, so the second argument lands in the
     * field named third. Callers must place values by this order, not by the field names.
     */
    public ActionHandler(Object second, Object third, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
    }


    /**
     * Takes the fields in the order third, first, second, with second typed as MainViewModel. This
     * matches the branches that cast second to MainViewModel (kinds 0, 2 and 4).
     */
    public ActionHandler(Object third, Object first, MainViewModel second, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;

    }

    /**
     * Fixes kind at 6, the branch that reads these three states to build the banner list.
     */
    public ActionHandler(MutableIntState second, MutableState first, MutableState third) {
        kind = 6;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke() {
        // Any kind outside 0 to 6, including negative values, runs the default sign-in help
        // branch.
        switch (this.kind) {

            case 0:
                // The state is read when the callback fires, not when it is built. The Google ID
                // therefore comes from whatever ThirdPartyIds the state holds at that moment.
                ThirdPartyIds ids = (ThirdPartyIds) ((MutableState) this.first).getValue();
                String googleId = ids.getGoogleID();
                Context context = (Context) this.third;
                ((MainViewModel) this.second).processIntent(new MainIntent.LinkGmail(context, googleId));
                return Unit.INSTANCE;


            case 1:
                KYCState state = (KYCState) ((MutableState) this.first).getValue();
                String clientCfg = state.getClientCfg();
                ZOLOZRoute route = new ZOLOZRoute(clientCfg);


                androidx.navigation.NavHostController controller = (androidx.navigation.NavHostController) this.second;
                // Navigation happens before ResetZolozConfig is sent, and clientCfg has already
                // been read into the route. The reset therefore cannot change the route used here.
                controller.navigate(route, null, null);
                ((KYCViewModel) this.third).processIntent(KYCIntent.ResetZolozConfig.INSTANCE);
                return Unit.INSTANCE;


            case 2:
                HomeRoute homeRoute = HomeRoute.INSTANCE;
                androidx.navigation.NavHostController homeController = (androidx.navigation.NavHostController) this.third;
                MainViewModel mv = (MainViewModel) this.second;
                // MainViewModelActions kind 1 is passed as the navigation options builder for this
                // call. The OTP state is reset only after navigate returns.
                homeController.navigate(homeRoute, new MainViewModelActions(mv, 1));
                ((OTPViewmodel) this.first).otpIntent(OTPIntent.ResetState.INSTANCE);
                return Unit.INSTANCE;


            case 3:
                // Room's DriverWrapper open: refuses a recursive open during setup, opens the connection, configures
                // the database on first open, else sets synchronous (NORMAL under write-ahead logging, else FULL),
                // the busy timeout and the open callback. Those members (and the DriverWrapper class) are not public in
                // Room 2.7, so the wrapper's SQLiteDriver.open runs them.
                return ((androidx.sqlite.SQLiteDriver) this.third).open((String) this.first);


            case 4:
                MainViewModel viewModel = (MainViewModel) this.second;
                NoticeDetailScreenKt.handleNavigationRoute((String) this.third, (androidx.navigation.NavHostController) this.first, viewModel);
                return Unit.INSTANCE;


            case 5:
                List allGameList = (List) this.second;
                List classificationList = (List) this.third;

                List allGame = (List) this.first;
                // The lists are passed in field order second, third, first, and the filtered
                // result is returned to the caller.
                return ChipGameSectionKt.filterGameList(allGameList, classificationList, allGame);

            case 6:
                MutableIntState currentTooltip = (MutableIntState) this.second;
                MutableState bannerItems = (MutableState) this.first;
                MutableState newHistoryRecords = (MutableState) this.third;

                return HomeScreenKt.bannerList(currentTooltip, bannerItems, newHistoryRecords);

            default:
                MutableState verifyAccount = (MutableState) this.first;
                SignInScreenContentKt.onHelpClicked((Function0) this.second, (androidx.navigation.NavHostController) this.third, verifyAccount);
                return Unit.INSTANCE;
        }
    }
}
