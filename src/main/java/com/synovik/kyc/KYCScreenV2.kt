package com.synovik.kyc

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.synovik.kyc.model.idTypes
import com.synovik.kyc.sections.IDSelectionSectionV2
import com.synovik.kyc.sections.InformationCollectionSectionV2
import com.talleren.common.CompletedKYC
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.components.CustomTopBar
import com.talleren.designsystem.states.KYCState
import com.talleren.designsystem.Color_252328

/**
 * The KYC route's screen: pick an ID type, follow the collection steps, and start the ID scan once
 * the view model has a scan configuration. Every callback defaults to a no-op.
 */
@Composable
fun KYCScreenV2(
    navController: NavHostController,
    mainViewModel: MainViewModel,
    state: KYCState,
    onStartScan: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onIdSelected: (String) -> Unit = {},
    onNavigateToAccount: () -> Unit = {},
    onSignOut: () -> Unit = {},
    onCustomerService: () -> Unit = {},
) {
    val iDResponse by mainViewModel.getById.collectAsState()

    BackHandler {
        onBackClick()
    }

    // Selecting an ID fetches a scan configuration; once it is there the scan starts, and the
    // caller clears it, so the scan is not started twice for one configuration. A pick whose scan
    // is done already answers step "2" with the scanned fields: the form opens.
    LaunchedEffect(state.clientCfg, state.step) {
        if (state.clientCfg.isNotEmpty()) onStartScan()
        else if (state.step == "2") navController.navigate(CompletedKYC)
    }

    Column(modifier = Modifier.fillMaxSize().background(Color_252328)) {
        CustomTopBar(
            strHeader = "KYC",
            strSubHeader = "Sign out",
            stepKyc = iDResponse?.body,
            drawableBackIcon = R.drawable.kyc_sign_out,
            callback = onSignOut
        )
        LazyColumn(modifier = Modifier.fillMaxSize().padding(12.dp)) {
            item(content = ComposableSingletonsKYCScreenV2.`lambda-1`)
            item { IDSelectionSectionV2(kycState = state, list = idTypes, onIdSelected = onIdSelected) }
            item(content = ComposableSingletonsKYCScreenV2.`lambda-1`)
            item { InformationCollectionSectionV2(data = iDResponse?.body, state = state) }
            item {
                Icon(painterResource(R.drawable.ic_kyc_customer_service), contentDescription = "Customer service", tint = Color.White, modifier = Modifier.clickable(onClick = onCustomerService))
            }
        }
    }
}
