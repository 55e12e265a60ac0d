package com.synovik.kyc

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.states.KYCState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The form of the stateless KYCScreen: the KYC lazy list placed by the caller's modifier, with a
 * scroll-to-top button once the list has left its first item. coroutineScope runs only that
 * scroll.
 */
@Composable
internal fun KYCForm(
    modifier: Modifier,
    state: KYCState,
    onFirstNameChange: (String) -> Unit,
    onMiddleNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onNationalityChange: (String) -> Unit,
    onPlaceOfBirthChange: (String) -> Unit,
    onPresentAddressChange: (String) -> Unit,
    onPermanentAddressChange: (String) -> Unit,
    onSourceOfIncomeChange: (String) -> Unit,
    onWorkChange: (String) -> Unit,
    onGenderChange: (String) -> Unit,
    onEmployerNameChange: (String) -> Unit,
    onSameAsPresentAddressChange: (Boolean) -> Unit,
    onNoMiddleNameChange: (Boolean) -> Unit,
    onSubmit: () -> Unit,
    coroutineScope: CoroutineScope
) {
    val listState = rememberLazyListState()
    Box(modifier = modifier) {
        AnimatedVisibility(visible = true) {
            KycScreenLazyContent(
                listState, state, onFirstNameChange, onMiddleNameChange, onLastNameChange,
                onNationalityChange, onPlaceOfBirthChange, onPresentAddressChange,
                onPermanentAddressChange, onSourceOfIncomeChange, onWorkChange, onGenderChange,
                onEmployerNameChange, onSameAsPresentAddressChange, onNoMiddleNameChange, onSubmit
            )(this)
        }
        AnimatedVisibility(
            visible = listState.firstVisibleItemIndex > 0,
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 12.dp, bottom = 50.dp)
        ) {
            FloatingActionButton(onClick = { coroutineScope.launch { listState.animateScrollToItem(0) } }) {
                Icon(Icons.Default.KeyboardArrowUp, contentDescription = "Scroll to top")
            }
        }
    }
}
