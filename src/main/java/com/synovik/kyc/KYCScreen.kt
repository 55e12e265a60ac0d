/*
 * Shows a KYC form screen in two layers. The overload bound to the ViewModel turns each field edit
 * into a KYCIntent sent through kycViewModel.processIntent. The stateless overload draws the
 * Scaffold, slides the form in and passes its callbacks on to KYCScreenContent. Form data reaches
 * the screen only through the state parameter, and the ViewModel is used only to receive intents.
 * The bound overload sends FetchSuccessZoloz once on entry and, on submit, sends SubmitKYC and
 * then navigates to AccountRoute.
 */
package com.synovik.kyc

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talleren.common.AccountRoute
import com.talleren.designsystem.states.KYCState

/**
 * Connects the stateless screen to kycViewModel and navController. State comes from the caller,
 * not from the ViewModel.
 */
@Composable
fun KYCScreen(
    navController: NavController,
    kycViewModel: KYCViewModel,
    state: KYCState = KYCState(),
    onBack: () -> Unit = {}
) {
    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        kycViewModel.processIntent(KYCIntent.FetchSuccessZoloz)
    }

    // While the screen is composed, the system back press goes to onBack instead of the default
    // back handling.
    BackHandler {
        onBack()
    }

    // onBackClick is given an empty lambda, so back reaches the caller only through BackHandler.
    // Gender text is lowercased before matching: "Female" sends "F", and anything else, such as
    // "Other" or "", sends "". On submit, navigation happens right after the intent is sent,
    // without reading any result.
    KYCScreen(
        state = state,
        onBackClick = {},
        onFirstNameChange = { kycViewModel.processIntent(KYCIntent.UpdateFirstName(it)) },
        onMiddleNameChange = { kycViewModel.processIntent(KYCIntent.UpdateMiddleName(it)) },
        onLastNameChange = { kycViewModel.processIntent(KYCIntent.UpdateLastName(it)) },
        onNationalityChange = { kycViewModel.processIntent(KYCIntent.UpdateNationality(it)) },
        onPlaceOfBirthChange = { kycViewModel.processIntent(KYCIntent.UpdatePlaceOfBirth(it)) },
        onSameAsPresentAddressChange = { kycViewModel.processIntent(KYCIntent.SameAsPresentAddress(it)) },
        onPresentAddressChange = { kycViewModel.processIntent(KYCIntent.UpdatePresentAddress(it)) },
        onPermanentAddressChange = { kycViewModel.processIntent(KYCIntent.UpdatePermanentAddress(it)) },
        onSourceOfIncomeChange = { kycViewModel.processIntent(KYCIntent.UpdateSourceOfIncome(it)) },
        onWorkChange = { kycViewModel.processIntent(KYCIntent.UpdateWork(it)) },
        onGenderChange = {
            val mapped = when (it.lowercase()) {
                "male" -> "M"
                "female" -> "F"
                else -> ""
            }
            kycViewModel.processIntent(KYCIntent.UpdateGender(mapped))
        },
        onBirthdayChange = { kycViewModel.processIntent(KYCIntent.UpdateBirthday(it)) },
        onEmployerNameChange = { kycViewModel.processIntent(KYCIntent.UpdateEmployerName(it)) },
        onNoMiddleNameChange = { kycViewModel.processIntent(KYCIntent.NoMiddleName(it)) },
        onSubmit = {
            kycViewModel.processIntent(KYCIntent.SubmitKYC)
            navController.navigate(AccountRoute)
        },
        onNavigateToAccount = { navController.navigate(AccountRoute) }
    )
}

/**
 * Every callback defaults to a no-op, so the preview can call this overload with only a state.
 */
@Composable
fun KYCScreen(
    state: KYCState = KYCState(),
    onBackClick: () -> Unit = {},
    onNavigateToAccount: () -> Unit = {},
    onFirstNameChange: (String) -> Unit = {},
    onMiddleNameChange: (String) -> Unit = {},
    onLastNameChange: (String) -> Unit = {},
    onNationalityChange: (String) -> Unit = {},
    onPlaceOfBirthChange: (String) -> Unit = {},
    onSameAsPresentAddressChange: (Boolean) -> Unit = {},
    onPresentAddressChange: (String) -> Unit = {},
    onPermanentAddressChange: (String) -> Unit = {},
    onSourceOfIncomeChange: (String) -> Unit = {},
    onWorkChange: (String) -> Unit = {},
    onGenderChange: (String) -> Unit = {},
    onBirthdayChange: (String) -> Unit = {},
    onEmployerNameChange: (String) -> Unit = {},
    onNoMiddleNameChange: (Boolean) -> Unit = {},
    onSubmit: () -> Unit = {},
) {
    // This scope is cancelled when KYCScreen leaves composition, which ends any work KYCScreenContent
    // launches in it.
    val coroutineScope = rememberCoroutineScope()
    // isVisible must start false so that the first frame uses the off-screen target and the
    // animation has a distance to cover.
    var isVisible by remember { mutableStateOf(false) }
    // Flipping to true after the first composition changes the target and starts the slide.
    LaunchedEffect(Unit) { isVisible = true }

    // Slide the content in from above once the screen is first composed.
    val density = LocalDensity.current
    // Animates from -2000 to 0 over 1000 ms. 0.dp.roundToPx() is 0 at any density, so only the
    // starting value is in pixels.
    val offsetY by animateIntAsState(
        targetValue = if (isVisible) with(density) { 0.dp.roundToPx() } else -2000,
        animationSpec = tween(durationMillis = 1000),
        label = "KYCScreen Offset"
    )

    // This check runs on every composition in which clientCfg is non-empty, so onBackClick can be
    // called more than once.
    if(state.clientCfg.isNotEmpty()) {
        Log.d("KYC", "clientCfg: ${state.clientCfg}")
        onBackClick()
    }

    // The top bar gets an empty name, email and avatar and a no-op menu, so only account
    // navigation works there.
    Scaffold(
        topBar = {
            AccountTopBar(
                name = "",
                email = "",
                avatarUrl = "",
                onMenuClick = {},
                onNavigateToAccount = onNavigateToAccount
            )
        },
    ) { padding ->
        KYCScreenContent(
            paddingValues = padding,
            // KYCScreenContent shifts the content up by this value, so it gets offsetY negated.
            offsetDelegate = object : IntState { override val intValue: Int get() = -offsetY },
            kycState = state,
            onUpdateFirstName = onFirstNameChange,
            onUpdateMiddleName = onMiddleNameChange,
            onUpdateLastName = onLastNameChange,
            onNationalityChange = onNationalityChange,
            onPlaceOfBirthChange = onPlaceOfBirthChange,
            onPresentAddressChange = onPresentAddressChange,
            onPermanentAddressChange = onPermanentAddressChange,
            onSourceOfIncomeChange = onSourceOfIncomeChange,
            onWorkChange = onWorkChange,
            onGenderUpdate = onGenderChange,
            onBirthdayChange = onBirthdayChange,
            onEmployerNameChange = onEmployerNameChange,
            onSameAddressChange = onSameAsPresentAddressChange,
            onNoMiddleNameChange = onNoMiddleNameChange,
            onSubmitted = onSubmit,
            scope = coroutineScope
        )
    }
}

@Preview
@Composable
private fun KYCScreenPreview() {
    // The Box fills the preview area, and KYCScreen shows the default empty state with all
    // callbacks doing nothing.
    Box(modifier = Modifier.fillMaxSize()) {
        KYCScreen(
            state = KYCState()
        )
    }
}
