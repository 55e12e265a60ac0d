/*
 * Registers the app's navigation destinations on a NavGraphBuilder, mapping typed route classes
 * and string route patterns to screen content. AppNavGraph holds the NavHostController, the view
 * models and many Compose State holders, all created elsewhere, and invoke adds one destination
 * per route when it is called with a builder. Because it is a Function1<NavGraphBuilder, Unit>, an
 * instance can be passed wherever a graph-builder lambda is expected. Each destination lambda
 * builds a content object from these shared fields and calls it with the animation scope and
 * back-stack entry, so several screens work on the same State instances and view models.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.synovik.withdraw.LinkGCashScreen
import com.talleren.common.viewmodels.CaptchaVerificationState
import com.talleren.data.model.CaptchaModel
import androidx.navigation.NavHostController
import com.synovik.kyc.KYCViewModel
import com.synovik.otp.OTPViewmodel
import com.synovik.settings.viewmodels.PasswordViewmodel
import com.synovik.settings.viewmodels.WithdrawPasswordViewModel
import com.talleren.common.AccountNickNameRoute
import com.talleren.common.AccountRoute
import com.talleren.common.BankAccountRoute
import com.talleren.common.BetHistoryRoute
import com.talleren.common.ChangePasswordRoute
import com.talleren.common.ChangePhoneNumberRoute
import com.talleren.common.ChangeWithdrawPasswordRoute
import com.talleren.common.CompletedKYC
import com.talleren.common.GCashRoute
import com.talleren.common.GameListRoute
import com.talleren.common.H5FaceCaptureRoute
import com.talleren.common.HistoryRoute
import com.talleren.common.HomeRoute
import com.talleren.common.KYCRoute
import com.talleren.common.LinkBankRoute
import com.talleren.common.LinkGCashRoute
import com.talleren.common.NoticeDetailRoute
import com.talleren.common.NoticeRoute
import com.talleren.common.OTPRoute
import com.talleren.common.RewardRoute
import com.talleren.common.SearchRoute
import com.talleren.common.SettingsRoute
import com.talleren.common.SuccessScreenRoute
import com.talleren.common.TongitsRoute
import com.talleren.common.TransactionRoute
import com.talleren.common.WalletRoute
import com.talleren.common.ZOLOZRoute
import com.talleren.common.viewmodels.CaptchaViewModel
import com.talleren.ui.screen.home.HomeGameScreen
import com.talleren.common.viewmodels.GameState
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.StatisticsData
import app.wallet.WalletState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.viewmodel.AccountViewModel
import com.talleren.viewmodel.HomeViewModel
import com.talleren.viewmodel.NoticeViewModel
import com.talleren.viewmodel.TongitsViewModel
import com.talleren.wallet.viewmodel.WalletViewModel
import android.content.Context

/**
 * Most stores share the type State, so two of them swapped at a positional call site still compile;
 * pass them by name. categorySelector is the only MutableIntState.
 */
class AppNavGraph(
    val mainViewModel: MainViewModel,
    val navigator: NavHostController,
    val homeGameViewModel: HomeGameViewModel,
    val homeViewModel: HomeViewModel,
    val kycViewModel: KYCViewModel,
    val walletViewModel: WalletViewModel,
    val allGameFlag: MutableState<Boolean>,
    val recommendedGamesState: State<List<GameData>>,
    val homeGameState: State<GameState>,
    val gameBaseState: State<List<GameData>>,
    val categorySelector: MutableIntState,
    val blockNameState: MutableState<String>,
    val accountViewModel: AccountViewModel,
    val rewardsViewModel: RewardsViewModel,
    val walletState: State<WalletState?>,
    val statisticsState: State<StatisticsData>,
    val listAndBalanceState: State<ListAndBalanceData>,
    val tongitsViewModel: TongitsViewModel,
    val noticeViewModel: NoticeViewModel,
    val timePickerState: State<*>,
    val captchaViewModel: CaptchaViewModel,
    val kycState: State<*>,
    val context: Context,
    val thirdPartyIdsState: State<*>,
    val accountDetailsState: State<*>,
    val otpState: State<*>,
    val passwordState: State<*>,
    val passwordValidationState: State<*>,
    val otpViewModel: OTPViewmodel,
    val passwordViewModel: PasswordViewmodel,
    val captchaState: State<*>,
    val captchaModelState: State<*>,
    val withdrawPasswordViewModel: WithdrawPasswordViewModel,
    val accountUiState: State<*>,
    val mainState: State<*>,
    val phoneNumberState: State<*>,
    val searchState: State<*>,
) : Function1<NavGraphBuilder, Unit> {

    // Adds 33 destinations: 26 keyed by route class through the type-safe composable<T> overload
    // and 7 by string patterns, whose {name} placeholders become back-stack arguments. A lambda
    // runs only when its destination is shown, so each State.value read or cast below happens at
    // composition time, not when the graph is built.
    override operator fun invoke(builder: NavGraphBuilder) {
        // Unlike most destinations, this one reads gameBaseState.value and homeGameState.value
        // itself and passes plain values. Reading them inside the composable subscribes it to both
        // states, so a new list or game state recomposes HomeGameScreen with fresh values.
        builder.composable<HomeRoute> {//HomeRoute
            HomeGameScreen(
                navController = navigator,
                mainViewModel = mainViewModel,
                gameViewmodel = homeGameViewModel,
                homeViewModel = homeViewModel,
                gameBaseAll = gameBaseState.value,
                gameState = homeGameState.value
            )
        }
        // Each placeholder matches exactly one path segment. "game_route/3" lands here with
        // selectedItem = "3", while the six-segment pattern below needs four more segments, so the
        // two patterns never match the same path.
        builder.composable(
            route = "game_route/{selectedItem}"
        ){
            // HomeGameRoute receives the State holders themselves rather than their values, so it
            // decides when to read them. The trailing (this, it) passes the AnimatedContentScope
            // receiver and the NavBackStackEntry carrying selectedItem.
            HomeGameRoute(
                mainViewModel = mainViewModel,
                navController = navigator,
                homeGameViewModel = homeGameViewModel,
                homeViewModel = homeViewModel,
                gameState = homeGameState,
                gameList =gameBaseState
            )(this, it)
        }
        // Only a six-segment path ending in the literal "all" reaches here. For example,
        // "game_route/3/Slots/7/Live/all" gives selectedItem 3, blockName Slots, platformId 7 and
        // platformName Live. A value containing "/" must be encoded to stay within one segment.
        builder.composable(
            route = "game_route/{selectedItem}/{blockName}/{platformId}/{platformName}/all",
        ){
            // AllGameRoute and InGameRoute receive the same categorySelector, blockNameState and
            // allGameFlag instances, so a value one of them writes is what the other reads.
            AllGameRoute(
                mainViewModel = mainViewModel,
                navController = navigator,
                homeGameViewModel = homeGameViewModel,
                categorySelector = categorySelector,
                blockNameState = blockNameState,
                allGameFlag = allGameFlag,
                gameStateFlow = homeGameState
            )(this, it)
        }
        // The pattern declares no navArgument list, so platformCode, gameId and gameType all
        // arrive as String arguments on the back-stack entry.
        builder.composable(
            route = "game/{platformCode}/{gameId}/{gameType}"
        ){
            InGameRoute(
                navController = navigator,
                categorySelector = categorySelector,
                allGameFlag = allGameFlag,
                blockNameState = blockNameState,
                homeGameViewModel = homeGameViewModel,
                mainViewModel = mainViewModel
            )(this, it)
        }
        // url is a single segment, so it must be URL-encoded. Otherwise its slashes would split it
        // into extra segments and the path would not match.
        builder.composable("web/{isRichText}/{url}"){
            // AppRouteDestinations serves three destinations that differ only in routeKind: 2
            // here, 0 for SuccessScreenRoute and 1 for H5FaceCaptureRoute.
            AppRouteDestinations(
                routeKind = 2,
                navController = navigator,
                mainViewModel = mainViewModel
            )(this, it)
        }
        builder.composable(
            route = "web/kyc/{url}"
        ){
            // KycWebRoute and VerifyWebRoute take the same three arguments. Which one runs depends
            // only on the literal second segment of the route.
            KycWebRoute(
                mainViewModel = mainViewModel,
                navController = navigator,
                accountViewModel = accountViewModel
            )(this, it)
        }
        builder.composable(
            route = "web/verification/{url}"
        ){
            VerifyWebRoute(
                mainViewModel = mainViewModel,
                navController = navigator,
                accountViewModel = accountViewModel
            )(this, it)
        }
        // RewardsNavContent is called with it alone, the back-stack entry, without the
        // AnimatedContentScope receiver that the string-route destinations pass.
        builder.composable<RewardRoute> {
            RewardsNavContent(
                navigator = navigator,
                rewardsViewModel= rewardsViewModel,
                homeGameViewModel = homeGameViewModel,
                walletViewModel =walletViewModel,
                walletState = walletState,
                statisticsState = statisticsState,
                listAndBalanceState = listAndBalanceState,
                mainViewModel=mainViewModel,
                gameState = homeGameState,
            )(it)
        }
        // invoke is called with the scope, the back-stack entry, the current composer and 0, the
        // same four-argument shape every positional content object here uses. The arguments are
        // positional, and MainTabContent is called with a different five-argument list for
        // WalletRoute, so order matters in both calls.
        builder.composable<TongitsRoute> {
            MainTabContent(
                mainViewModel,
                navigator,
                homeViewModel,
                homeGameViewModel,
                tongitsViewModel
            ).invoke(this, it, currentComposer, 0)
        }
        // NoticeRouteComposables serves three destinations. This one uses variant 0 with
        // noticeViewModel. NoticeDetailRoute omits variant, so the constructor default applies.
        // HistoryRoute uses variant 2 with rewardsViewModel.
        builder.composable<NoticeRoute> {
            NoticeRouteComposables(
                mainViewModel = mainViewModel,
                viewModel = noticeViewModel,
                navigator = navigator,
                variant = 0
            )(this, it)
        }
        // Bet history and transactions read from the same timePickerState, so data written by one
        // screen is visible to the other.
        builder.composable<BetHistoryRoute> {
            // WalletRouteComposables is selected by variant and stateHolder: 0 here and 1 for
            // TransactionRoute with timePickerState, 3 for ZOLOZRoute with kycState, and the
            // default variant for LinkBankRoute with accountDetailsState. Since stateHolder is
            // State<*>, passing the wrong holder still compiles.
            WalletRouteComposables(
                mainViewModel = mainViewModel,
                navigator = navigator,
                stateHolder = timePickerState,
                variant = 0
            )(this, it)
        }
        builder.composable<TransactionRoute> {
            WalletRouteComposables(
                mainViewModel = mainViewModel,
                navigator = navigator,
                stateHolder = timePickerState,
                variant = 1
            )(this, it)
        }
        // kycState, thirdPartyIdsState and accountDetailsState are all State<*> and passed
        // positionally, so swapping any two would compile and hand the screen the wrong store.
        builder.composable<SettingsRoute> {
            SettingsScreenContent(
                captchaViewModel,
                mainViewModel,
                navigator,
                kycState,
                kycViewModel,
                context,
                thirdPartyIdsState,
                accountDetailsState
            ).invoke(this, it, currentComposer, 0)
        }
        // KYCRoute and CompletedKYC get the same kycState and kycViewModel instances, so both
        // destinations see one KYC state.
        builder.composable<KYCRoute> {
            KycScreenV2Content(
                mainViewModel,
                navigator,
                kycState,
                kycViewModel,
                accountViewModel,
            ).invoke(this, it, currentComposer, 0)
        }
        builder.composable<CompletedKYC> {
            KycScreenContent(
                navigator,
                kycViewModel,
                kycState
            ).invoke(this, it, currentComposer, 0)
        }
        // The OTP screen gets the password, password-validation, OTP and captcha states together,
        // and ChangePhoneNumberRoute shares otpState, captchaState and captchaModelState with it, so
        // these screens work on the same state instances.
        builder.composable<OTPRoute> {
            // Named arguments keep the six State<*> holders bound to the right parameters.
            // accountDetailsState also goes to SettingsRoute and LinkBankRoute, so all three see
            // the same account details instance.
            OtpDestination(
                otpState = otpState,
                passwordState = passwordState,
                passwordValidationState = passwordValidationState,
                navController = navigator,
                otpViewModel = otpViewModel,
                mainViewModel = mainViewModel,
                captchaViewModel = captchaViewModel,
                accountDetails = accountDetailsState,
                passwordViewModel = passwordViewModel,
                kycViewModel = kycViewModel,
                captchaVerificationState = captchaState,
                captchaModel = captchaModelState
            )(this, it)
        }
        builder.composable<NoticeDetailRoute> {
            NoticeRouteComposables(
                navigator =navigator,
                mainViewModel = mainViewModel,
                viewModel = noticeViewModel
            )(this, it)
        }
        // MainTabContent is reused here with rewardsViewModel and walletViewModel instead of the
        // Tongits argument list, and navigator moves from second to last position.
        builder.composable<WalletRoute> {
            MainTabContent(
                mainViewModel,
                rewardsViewModel,
                homeViewModel,
                walletViewModel,
                navigator
            ).invoke(this, it, currentComposer, 0)
        }
        // Thirteen positional arguments. recommendedGamesState, homeGameState, accountUiState,
        // listAndBalanceState and mainState are State holders, and accountUiState and mainState
        // are State<*>, so only their position ties them to their parameters.
        builder.composable<AccountRoute> {
            AccountRouteContent(
                mainViewModel,
                withdrawPasswordViewModel,
                navigator,
                accountViewModel,
                kycViewModel,
                homeViewModel,
                homeGameViewModel,
                rewardsViewModel,
                recommendedGamesState,
                homeGameState,
                accountUiState,
                listAndBalanceState,
                mainState
            ).invoke(this, it, currentComposer, 0)
        }
        builder.composable<AccountNickNameRoute> {
            // ScreenDestination is shared with GameListRoute. Mode 0 here pairs accountViewModel
            // with accountUiState; mode 1 there pairs homeGameViewModel with homeGameState.
            ScreenDestination(
                mainViewModel = mainViewModel,
                navController = navigator,
                viewModel = accountViewModel,
                stateFlow = accountUiState,
                mode = 0
            )(this, it)
        }
        builder.composable<GCashRoute> {
            // GCashRoute and BankAccountRoute build WithdrawRoute from the same navigator and view
            // models and differ only in the fourth argument: 0 here, 1 below.
            WithdrawRoute(
                navigator,
                mainViewModel,
                walletViewModel,
                0
            ).invoke(this, it, currentComposer, 0)
        }
        builder.composable<BankAccountRoute> {
            WithdrawRoute(
                navigator,
                mainViewModel,
                walletViewModel,
                1
            ).invoke(this, it, currentComposer, 0)
        }
        builder.composable<LinkBankRoute> {
            WalletRouteComposables(
                navigator = navigator,
                mainViewModel =mainViewModel,
                stateHolder = accountDetailsState
            )(this, it)
        }
        // Like HomeRoute, this destination passes values rather than holders. It reads
        // captchaState and captchaModelState at composition and casts them, and each cast throws
        // if its value is null or of another type.
        builder.composable<LinkGCashRoute> {
            LinkGCashScreen(
                mainViewModel = mainViewModel,
                navController = navigator,
                onCaptchaIntent = remember(captchaViewModel) { CaptchaIntentActions(captchaViewModel, 0) },
                state = captchaState.value as CaptchaVerificationState,
                model = captchaModelState.value as CaptchaModel
            )
        }
        builder.composable<ChangePhoneNumberRoute> {
            // ChangeMobileScreen is called directly with named arguments and nothing passed after
            // them, so this lambda hands it no back-stack entry or animation scope.
            ChangeMobileScreen(
                otpStateHolder = otpState,
                phoneNumberState = phoneNumberState,
                captchaViewModel=captchaViewModel,
                mainViewModel =mainViewModel,
                viewModel = otpViewModel,
                kycViewModel = kycViewModel,
                navigator = navigator,
                captchaState = captchaState,
                captchaModelState = captchaModelState
            )
        }
        // passwordState and passwordValidationState are the same instances the OTP destination
        // receives. Both are State<*>, so their positional order here must match the parameters.
        builder.composable<ChangePasswordRoute> {
            ChangePasswordContent(
                passwordState,
                passwordValidationState,
                navigator,
                passwordViewModel,
                accountViewModel,
                mainViewModel,
                kycState
            ).invoke(this, it, currentComposer, 0)
        }
        // withdrawPasswordViewModel is also given to AccountRouteContent, so this destination and
        // the account destination share one instance.
        builder.composable<ChangeWithdrawPasswordRoute> {
            ChangeWithdrawPasswordContent(
                withdrawPasswordViewModel,
                navigator,
                mainViewModel
            ).invoke(this, it, currentComposer, 0)
        }
        builder.composable<SuccessScreenRoute> {
            AppRouteDestinations(
                routeKind = 0,
                navController = navigator,
                mainViewModel = mainViewModel
            )(this, it)
        }
        builder.composable<HistoryRoute> {
            NoticeRouteComposables(
                mainViewModel = mainViewModel,
                viewModel = rewardsViewModel,
                navigator = navigator,
                variant = 2
            )(this, it)
        }
        builder.composable<H5FaceCaptureRoute> {
            AppRouteDestinations(
                routeKind = 1,
                navController = navigator,
                mainViewModel = mainViewModel,
            )(this, it)
        }
        // homeGameState also feeds HomeRoute, both game_route destinations, rewards, account and
        // search, so an update to it reaches all of those screens.
        builder.composable<GameListRoute> {
            ScreenDestination(
                mainViewModel = mainViewModel,
                navController = navigator,
                viewModel = homeGameViewModel,
                stateFlow = homeGameState,
                mode = 1
            )(this, it)
        }
        // Passing kycState here shares one KYC state with the settings, KYC, completed-KYC and
        // change-password destinations.
        builder.composable<ZOLOZRoute> {
            WalletRouteComposables(
                mainViewModel = mainViewModel,
                navigator = navigator,
                stateHolder = kycState,
                variant = 3
            )(this, it)
        }
        // searchState is given only to this destination.
        builder.composable<SearchRoute> {
            // Besides searchState, this destination receives gameBaseState and mainState, the same
            // holders HomeRoute and AccountRoute use. All seven arguments are positional.
            SearchContent(
                mainViewModel,
                navigator,
                homeGameViewModel,
                searchState,
                homeGameState,
                mainState,
                gameBaseState
            ).invoke(this, it, currentComposer, 0)
        }
    }
}
