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
 * pass them by name. kycStore is the only MutableIntState.
 */
class AppNavGraph(
    val mainViewModel: MainViewModel,
    val navigator: NavHostController,
    val homeGameViewModel: HomeGameViewModel,
    val homeViewModel: HomeViewModel,
    val kycViewModel: KYCViewModel,
    val walletViewModel: WalletViewModel,
    val gameStore: MutableState<Boolean>,
    val userStore: State<List<GameData>>,
    val settingsStore: State<GameState>,
    val betStore: State<List<GameData>>,
    val kycStore: MutableIntState,
    val accountStore: MutableState<String>,
    val accountViewModel: AccountViewModel,
    val rewardsViewModel: RewardsViewModel,
    val promoStore: State<WalletState?>,
    val depositStore: State<StatisticsData>,
    val bankStore: State<ListAndBalanceData>,
    val tongitsViewModel: TongitsViewModel,
    val noticeViewModel: NoticeViewModel,
    val historyStore: State<*>,
    val captchaViewModel: CaptchaViewModel,
    val tokenStore: State<*>,
    val context: Context,
    val cacheStore: State<*>,
    val prefsStore: State<*>,
    val pinStore: State<*>,
    val passwordStore: State<*>,
    val sessionStore: State<*>,
    val otpViewModel: OTPViewmodel,
    val passwordViewModel: PasswordViewmodel,
    val phoneStore: State<*>,
    val withdrawStore: State<*>,
    val withdrawPasswordViewModel: WithdrawPasswordViewModel,
    val zolozStore: State<*>,
    val linkStore: State<*>,
    val changeStore: State<*>,
    val gcashStore: State<*>,
) : Function1<NavGraphBuilder, Unit> {

    /**
     * Each call registers one destination on the builder; no route pattern here is registered
     * twice.
     */
    override operator fun invoke(builder: NavGraphBuilder) {
        builder.composable<HomeRoute> {//HomeRoute
            HomeGameScreen(
                navController = navigator,
                mainViewModel = mainViewModel,
                gameViewmodel = homeGameViewModel,
                homeViewModel = homeViewModel,
                gameBaseAll = betStore.value,
                gameState = settingsStore.value
            )
        }
        // The back stack entry this lambda receives is not passed on to the screen.
        builder.composable(
            route = "game_route/{selectedItem}"
        ){
            HomeGameRoute(
                mainViewModel = mainViewModel,
                navController = navigator,
                homeGameViewModel = homeGameViewModel,
                homeViewModel = homeViewModel,
                gameState = settingsStore,
                gameList =betStore
            )(this, it)
        }
        // Each placeholder matches exactly one path segment, so a blockName or platformName
        // containing a slash has to be URI-encoded or the route will not match.
        builder.composable(
            route = "game_route/{selectedItem}/{blockName}/{platformId}/{platformName}/all",
        ){
            AllGameRoute(
                mainViewModel = mainViewModel,
                navController = navigator,
                homeGameViewModel = homeGameViewModel,
                categorySelector = kycStore,
                blockNameState = accountStore,
                allGameFlag = gameStore,
                gameStateFlow = settingsStore
            )(this, it)
        }
        // All three placeholders are required segments; a route string with an empty gameType has
        // nothing to fill that segment and will not match.
        builder.composable(
            route = "game/{platformCode}/{gameId}/{gameType}"
        ){
            InGameRoute(
                navController = navigator,
                platformState = kycStore,
                gameStateFlow = gameStore,
                gameTypeState = accountStore,
                homeGameViewModel = homeGameViewModel,
                mainViewModel = mainViewModel
            )(this, it)
        }
        // The url argument is a single path segment, so a full address must be URI-encoded before
        // it is put into the route.
        builder.composable("web/{isRichText}/{url}"){
            AppRouteDestinations(
                routeKind = 2,
                navController = navigator,
                mainViewModel = mainViewModel
            )(this, it)
        }
        // A string like web/kyc/x fits both this pattern and web/{isRichText}/{url}, so which
        // screen opens depends on how the navigation library ranks the two matches.
        builder.composable(
            route = "web/kyc/{url}"
        ){
            KycWebRoute(
                mainViewModel = mainViewModel,
                navController = navigator,
                accountViewModel = accountViewModel
            )(this, it)
        }
        // Same overlap as web/kyc: web/verification/x also fits web/{isRichText}/{url}.
        builder.composable(
            route = "web/verification/{url}"
        ){
            VerifyWebRoute(
                mainViewModel = mainViewModel,
                navController = navigator,
                accountViewModel = accountViewModel
            )(this, it)
        }
        builder.composable<RewardRoute> {
            RewardsNavContent(
                navigator = navigator,
                rewardsViewModel= rewardsViewModel,
                homeGameViewModel = homeGameViewModel,
                walletViewModel =walletViewModel,
                gamesState = promoStore,
                statisticsState = depositStore,
                balanceState = bankStore,
                mainViewModel=mainViewModel,
                gameState = settingsStore,
            )(it)
        }
        builder.composable<TongitsRoute> {
            MainTabContent(
                mainViewModel,
                navigator,
                homeViewModel,
                homeGameViewModel,
                tongitsViewModel
            ).invoke(this, it, currentComposer, 0)
        }
        builder.composable<NoticeRoute> {
            NoticeRouteComposables(
                mainViewModel = mainViewModel,
                viewModel = noticeViewModel,
                navigator = navigator,
                variant = 0
            )(this, it)
        }
        // Bet history and transactions read from the same historyStore, so data written by one
        // screen is visible to the other.
        builder.composable<BetHistoryRoute> {
            WalletRouteComposables(
                mainViewModel = mainViewModel,
                navigator = navigator,
                timePickerState = historyStore,
                variant = 0
            )(this, it)
        }
        builder.composable<TransactionRoute> {
            WalletRouteComposables(
                mainViewModel = mainViewModel,
                navigator = navigator,
                timePickerState = historyStore,
                variant = 1
            )(this, it)
        }
        builder.composable<SettingsRoute> {
            SettingsScreenContent(
                captchaViewModel,
                mainViewModel,
                navigator,
                tokenStore,
                kycViewModel,
                context,
                cacheStore,
                prefsStore
            ).invoke(this, it, currentComposer, 0)
        }
        // KYCRoute opens KycScreenV2, while CompletedKYC opens KycScreen; the two routes do not
        // share a screen.
        builder.composable<KYCRoute> {
            KycScreenV2Content(
                mainViewModel,
                navigator,
                tokenStore,
                kycViewModel,
                accountViewModel,
            ).invoke(this, it, currentComposer, 0)
        }
        builder.composable<CompletedKYC> {
            KycScreenContent(
                navigator,
                kycViewModel,
                tokenStore
            ).invoke(this, it, currentComposer, 0)
        }
        // The OTP screen gets the password, session, pin, phone and withdraw stores together, and
        // ChangePhoneNumberRoute shares pinStore, phoneStore and withdrawStore with it, so these
        // screens work on the same store instances.
        builder.composable<OTPRoute> {
            OtpDestination(
                otpState = pinStore,
                passwordState = passwordStore,
                passwordValidationState = sessionStore,
                navController = navigator,
                otpViewModel = otpViewModel,
                mainViewModel = mainViewModel,
                captchaViewModel = captchaViewModel,
                accountDetails = prefsStore,
                passwordViewModel = passwordViewModel,
                kycViewModel = kycViewModel,
                captchaVerificationState = phoneStore,
                captchaModel = withdrawStore
            )(this, it)
        }
        builder.composable<NoticeDetailRoute> {
            NoticeRouteComposables(
                navigator =navigator,
                mainViewModel = mainViewModel,
                viewModel = noticeViewModel
            )(this, it)
        }
        builder.composable<WalletRoute> {
            MainTabContent(
                mainViewModel,
                rewardsViewModel,
                homeViewModel,
                walletViewModel,
                navigator
            ).invoke(this, it, currentComposer, 0)
        }
        builder.composable<AccountRoute> {
            AccountRoute2(
                mainViewModel,
                withdrawPasswordViewModel,
                navigator,
                accountViewModel,
                kycViewModel,
                homeViewModel,
                homeGameViewModel,
                rewardsViewModel,
                userStore,
                settingsStore,
                zolozStore,
                bankStore,
                linkStore
            ).invoke(this, it, currentComposer, 0)
        }
        builder.composable<AccountNickNameRoute> {
            ScreenDestination(
                mainViewModel = mainViewModel,
                navController = navigator,
                viewModel = accountViewModel,
                stateFlow = zolozStore,
                mode = 0
            )(this, it)
        }
        // GCashRoute and BankAccountRoute both open WithdrawScreen; only type differs, 0 here and
        // 1 for the bank route.
        builder.composable<GCashRoute> {
            WithdrawRoute(
                navigator,
                mainViewModel,
                walletViewModel,
                0
            ).invoke(this, it, currentComposer, 0)
        }
        // Changing either type value alters which withdraw mode the screen is opened in, since the
        // route class is not passed to the screen.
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
                timePickerState = prefsStore
            )(this, it)
        }
        builder.composable<LinkGCashRoute> {
            LinkGCashScreen(
                mainViewModel = mainViewModel,
                navController = navigator,
                onCaptchaIntent = remember(captchaViewModel) { CaptchaIntentActions(captchaViewModel, 0) },
                state = phoneStore.value as CaptchaVerificationState,
                model = withdrawStore.value as CaptchaModel
            )
        }
        builder.composable<ChangePhoneNumberRoute> {
            ChangeMobileScreen(
                pinStore = pinStore,
                changeStore = changeStore,
                captchaViewModel=captchaViewModel,
                mainViewModel =mainViewModel,
                viewModel = otpViewModel,
                kycViewModel = kycViewModel,
                navigator = navigator,
                phoneStore = phoneStore,
                withdrawStore = withdrawStore
            )
        }
        // accountViewModel is passed as loginViewModel here, the same instance the account and
        // nickname screens use.
        builder.composable<ChangePasswordRoute> {
            ChangePasswordContent(
                passwordStore,
                sessionStore,
                navigator,
                passwordViewModel,
                accountViewModel,
                mainViewModel,
                tokenStore
            ).invoke(this, it, currentComposer, 0)
        }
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
        // homeViewModel here is homeGameViewModel, not homeViewModel; SearchRoute below does the
        // same.
        builder.composable<GameListRoute> {
            ScreenDestination(
                mainViewModel = mainViewModel,
                navController = navigator,
                viewModel = homeGameViewModel,
                stateFlow = settingsStore,
                mode = 1
            )(this, it)
        }
        builder.composable<ZOLOZRoute> {
            WalletRouteComposables(
                mainViewModel = mainViewModel,
                navigator = navigator,
                timePickerState = tokenStore,
                variant = 3
            )(this, it)
        }
        // gcashStore is given only to this destination.
        builder.composable<SearchRoute> {
            SearchContent(
                mainViewModel,
                navigator,
                homeGameViewModel,
                gcashStore,
                settingsStore,
                linkStore,
                betStore
            ).invoke(this, it, currentComposer, 0)
        }
    }
}
