package app.navigation

import D3.U
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import c0.e0_2
import c0.g0_2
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
 * Most stores share the type g0_2, so two of them swapped at a positional call site still compile;
 * pass them by name. kycStore is the only e0_2.
 */
class AppNavGraph(
    val mainViewModel: MainViewModel,
    val navigator: U,
    val homeGameViewModel: HomeGameViewModel,
    val homeViewModel: HomeViewModel,
    val kycViewModel: KYCViewModel,
    val walletViewModel: WalletViewModel,
    val gameStore: g0_2,
    val userStore: g0_2,
    val settingsStore: g0_2,
    val betStore: g0_2,
    val kycStore: e0_2,
    val accountStore: g0_2,
    val accountViewModel: AccountViewModel,
    val rewardsViewModel: RewardsViewModel,
    val promoStore: g0_2,
    val depositStore: g0_2,
    val bankStore: g0_2,
    val tongitsViewModel: TongitsViewModel,
    val noticeViewModel: NoticeViewModel,
    val historyStore: g0_2,
    val captchaViewModel: CaptchaViewModel,
    val tokenStore: g0_2,
    val context: Context,
    val cacheStore: g0_2,
    val prefsStore: g0_2,
    val pinStore: g0_2,
    val passwordStore: g0_2,
    val sessionStore: g0_2,
    val otpViewModel: OTPViewmodel,
    val passwordViewModel: PasswordViewmodel,
    val phoneStore: g0_2,
    val withdrawStore: g0_2,
    val withdrawPasswordViewModel: WithdrawPasswordViewModel,
    val zolozStore: g0_2,
    val linkStore: g0_2,
    val changeStore: g0_2,
    val gcashStore: g0_2
) : Function1<NavGraphBuilder, Unit> {

    /**
     * Each call registers one destination on the builder; no route pattern here is registered
     * twice.
     */
    override operator fun invoke(builder: NavGraphBuilder) {
        builder.composable<HomeRoute> {//HomeRoute
            HomeScreen(
                mainVM = mainViewModel,
                navController = navigator,
                homeGameViewModel = homeGameViewModel,
                homeVm = homeViewModel,
                kycVm = kycViewModel,
                wallet = walletViewModel,
                gameStore = gameStore,
                userStore = userStore,
                settingsStore = settingsStore
            )
        }
        // The back stack entry this lambda receives is not passed on to the screen.
        builder.composable(
            route = "game_route/{selectedItem}"
        ){
            HomeGameRoute(
                mainVM = mainViewModel,
                navController = navigator,
                homeGameViewModel = homeGameViewModel,
                homeVm = homeViewModel,
                settingsStore = settingsStore,
                betStore =betStore
            )
        }
        // Each placeholder matches exactly one path segment, so a blockName or platformName
        // containing a slash has to be URI-encoded or the route will not match.
        builder.composable(
            route = "game_route/{selectedItem}/{blockName}/{platformId}/{platformName}/all",
        ){
            AllGameRoute(
                mainVM = mainViewModel,
                navigator = navigator,
                homeGameViewModel = homeGameViewModel,
                kycStore = kycStore,
                accountStore = accountStore,
                gameStore = gameStore,
                settingsStore = settingsStore
            )
        }
        // All three placeholders are required segments; a route string with an empty gameType has
        // nothing to fill that segment and will not match.
        builder.composable(
            route = "game/{platformCode}/{gameId}/{gameType}"
        ){
            InGameRoute(
                navigator = navigator,
                kycStore = kycStore,
                gameStore = gameStore,
                accountStore = accountStore,
                homeGameViewModel = homeGameViewModel,
                mainViewModel = mainViewModel
            )
        }
        // The url argument is a single path segment, so a full address must be URI-encoded before
        // it is put into the route.
        builder.composable("web/{isRichText}/{url}"){
            AppRouteDestinations(
                navController = navigator,
                mainViewModel = mainViewModel
            )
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
            )
        }
        // Same overlap as web/kyc: web/verification/x also fits web/{isRichText}/{url}.
        builder.composable(
            route = "web/verification/{url}"
        ){
            VerifyWebRoute(
                mainViewModel = mainViewModel,
                navController = navigator,
                accountViewModel = accountViewModel
            )
        }
        builder.composable<RewardRoute> {
            // The bound reference sends hole updates to this graph's mainViewModel instance, not
            // to one created inside the rewards screen.
            RewardsNavContent(
                navController = navigator,
                rewardsViewModel= rewardsViewModel,
                homeGameViewModel = homeGameViewModel,
                walletVM =walletViewModel,
                promoStore = promoStore,
                onHolesChanged = mainViewModel::updateHoles,
                depositStore = depositStore,
                bankStore = bankStore,
                mainViewModel=mainViewModel,
                settingsStore = settingsStore,
            )
        }
        builder.composable<TongitsRoute> {
            TongitsWebViewScreen(
                mainViewModel = mainViewModel,
                navController = navigator,
                homeViewModel = homeViewModel,
                homeGameViewModel = homeGameViewModel,
                tongitsViewModel = tongitsViewModel
            )
        }
        builder.composable<NoticeRoute> {
            NoticesScreen(
                mainViewModel = mainViewModel,
                noticeViewModel = noticeViewModel,
                navController = navigator
            )
        }
        // Bet history and transactions read from the same historyStore, so data written by one
        // screen is visible to the other.
        builder.composable<BetHistoryRoute> {
            HistoryScreen(
                mainViewModel = mainViewModel,
                navigator = navigator,
                historyStore = historyStore
            )
        }
        builder.composable<TransactionRoute> {
            TransactionScreen(
                mainViewModel = mainViewModel,
                navigator = navigator,
                historyStore = historyStore
            )
        }
        builder.composable<SettingsRoute> {
            SettingsScreen(
                captchaViewModel=captchaViewModel,
                mainViewModel = mainViewModel,
                navigator = navigator,
                tokenStore=tokenStore,
                kycVm=kycViewModel,
                context=context,
                cacheStore = cacheStore,
                prefsStore=prefsStore
            )
        }
        // KYCRoute opens KycScreenV2, while CompletedKYC opens KycScreen; the two routes do not
        // share a screen.
        builder.composable<KYCRoute> {
            KycScreenV2(
                mainViewModel = mainViewModel,
                navController = navigator,
                tokenStore=tokenStore,
                kycViewModel = kycViewModel,
                accountViewModel = accountViewModel,
            )
        }
        builder.composable<CompletedKYC> {
            KycScreen(
                navController = navigator,
                kycViewModel=kycViewModel,
                tokenStore = tokenStore
            )
        }
        // The OTP screen gets the password, session, pin, phone and withdraw stores together, and
        // ChangePhoneNumberRoute shares pinStore, phoneStore and withdrawStore with it, so these
        // screens work on the same store instances.
        builder.composable<OTPRoute> {
            OTPScreen(
                passwordStore = passwordStore,
                sessionStore = sessionStore,
                pinStore = pinStore,
                navigator = navigator,
                viewmodel = otpViewModel,
                mainViewModel = mainViewModel,
                captchaViewModel = captchaViewModel,
                prefsStore = prefsStore,
                setRegisterViewModel = passwordViewModel,
                kycViewModel = kycViewModel,
                phoneStore = phoneStore,
                withdrawStore = withdrawStore
            )
        }
        builder.composable<NoticeDetailRoute> {
            NoticeDetailScreen(
                navController =navigator,
                mainViewModel = mainViewModel,
                viewmodel = noticeViewModel
            )
        }
        builder.composable<WalletRoute> {
            WalletScreen(
                mainViewModel = mainViewModel,
                rewardsViewModel = rewardsViewModel,
                wallet = walletViewModel,
                homeViewModel = homeViewModel,
                navigator = navigator
            )
        }
        builder.composable<AccountRoute> {
            AccountScreen(
                mainViewModel = mainViewModel,
                withdrawPasswordViewModel = withdrawPasswordViewModel,
                navController = navigator,
                accountViewModel = accountViewModel,
                kycViewModel = kycViewModel,
                homeVm = homeViewModel,
                homeGameViewModel = homeGameViewModel,
                rewardsViewModel = rewardsViewModel,
                userStore = userStore,
                settingsStore = settingsStore,
                zolozStore =zolozStore,
                bankStore = bankStore,
                linkStore=linkStore
            )
        }
        builder.composable<AccountNickNameRoute> {
            NicknameScreen(
                mainViewModel = mainViewModel,
                navigator = navigator,
                accountViewModel = accountViewModel,
                zolozStore = zolozStore
            )
        }
        // GCashRoute and BankAccountRoute both open WithdrawScreen; only type differs, 0 here and
        // 1 for the bank route.
        builder.composable<GCashRoute> {
            WithdrawScreen(
                navigator = navigator,
                mainViewModel = mainViewModel,
                walletVM = walletViewModel,
                type =0
            )
        }
        // Changing either type value alters which withdraw mode the screen is opened in, since the
        // route class is not passed to the screen.
        builder.composable<BankAccountRoute> {
            WithdrawScreen(
                navigator = navigator,
                mainViewModel = mainViewModel,
                walletVM = walletViewModel,
                type=1
            )
        }
        builder.composable<LinkBankRoute> {
            LinkBankScreen(
                navController = navigator,
                mainViewModel =mainViewModel,
                prefsStore = prefsStore
            )
        }
        builder.composable<LinkGCashRoute> {
            CVerificationScreen(
                mainViewModel = mainViewModel,
                navController = navigator,
                captchaViewModel=captchaViewModel,
                phoneStore = phoneStore,
                withdrawStore = withdrawStore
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
            PasswordResetScreen(
                passwordStore = passwordStore,
                sessionStore = sessionStore,
                navigator = navigator,
                setPasswordModel = passwordViewModel,
                loginViewModel = accountViewModel,
                mainViewModel = mainViewModel,
                tokenStore = tokenStore
            )
        }
        builder.composable<ChangeWithdrawPasswordRoute> {
            ChangeWithdrawScreen(
                mainViewModel =mainViewModel,
                pinViewmodel = withdrawPasswordViewModel,
                navigator = navigator
            )
        }
        builder.composable<SuccessScreenRoute> {
            SuccessScreen(
                navigator = navigator,
                mainViewModel = mainViewModel
            )
        }
        builder.composable<HistoryRoute> {
            PromoHistoryScreen(
                mainViewModel = mainViewModel,
                rewardsViewModel = rewardsViewModel,
                navController = navigator
            )
        }
        builder.composable<H5FaceCaptureRoute> {
            H5Screen(
                navigator = navigator,
                mainViewModel = mainViewModel,
            )
        }
        // homeViewModel here is homeGameViewModel, not homeViewModel; SearchRoute below does the
        // same.
        builder.composable<GameListRoute> {
            GameScreen(
                mainViewModel = mainViewModel,
                navigator = navigator,
                homeViewModel = homeGameViewModel,
                settingsStore = settingsStore
            )
        }
        builder.composable<ZOLOZRoute> {
            ZOLOZWebViewScreen(
                mainViewModel = mainViewModel,
                navController = navigator,
                tokenStore = tokenStore
            )
        }
        // gcashStore is given only to this destination.
        builder.composable<SearchRoute> {
            SearchScreen(
                mainViewModel = mainViewModel,
                navigator = navigator,
                homeViewModel = homeGameViewModel,
                gcashStore = gcashStore,
                settingsStore = settingsStore,
                linkStore = linkStore,
                betStore = betStore
            )
        }
    }
}
