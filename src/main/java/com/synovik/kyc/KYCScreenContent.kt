/*
 * Builds the KYC form screen as a full-size box that is shifted up by an external offset and holds
 * the form list and a scroll-to-top button. One LazyListState is created here and shared by both.
 * A flow watches it to show the button once the list leaves its first item. Every field callback
 * passes unchanged to KycScreenLazyContent. The button scrolls the shared state back to the top
 * using the caller's coroutine scope.
 */
package com.synovik.kyc

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import com.talleren.designsystem.NightBackground
import com.talleren.designsystem.states.KYCState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun KYCScreenContent(
    paddingValues: PaddingValues,
    offsetDelegate: IntState,
    kycState: KYCState,
    onUpdateFirstName: (String) -> Unit,
    onUpdateMiddleName: (String) -> Unit,
    onUpdateLastName: (String) -> Unit,
    onNationalityChange: (String) -> Unit,
    onPlaceOfBirthChange: (String) -> Unit,
    onPresentAddressChange: (String) -> Unit,
    onPermanentAddressChange: (String) -> Unit,
    onSourceOfIncomeChange: (String) -> Unit,
    onWorkChange: (String) -> Unit,
    onGenderUpdate: (String) -> Unit,
    onBirthdayChange: (String) -> Unit,
    onEmployerNameChange: (String) -> Unit,
    onSameAddressChange: (Boolean) -> Unit,
    onNoMiddleNameChange: (Boolean) -> Unit,
    onSubmitted: () -> Unit,
    scope: CoroutineScope
) {
    // The offset lambda reads offsetDelegate during placement, so a change in the offset moves the
    // box without recomposing this function.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding())
            .background(NightBackground)
            // Shift the content up by the current offset
            .offset { IntOffset(0, -offsetDelegate.intValue) },
        contentAlignment = Alignment.Center
    ) {
        // Remembered across recompositions and starts false, so the button stays hidden until the
        // list has scrolled.
        var showScrollToTop by remember { mutableStateOf(false) }
        val listState = rememberLazyListState()

        // Keyed on listState, so collection restarts only if a different list state object is
        // supplied. snapshotFlow emits only when the boolean changes. For example, scrolling from
        // item 0 to item 3 emits true once, and returning to item 0 emits false once.
        LaunchedEffect(listState) {
            snapshotFlow { listState.firstVisibleItemIndex > 0 }
                .collect { showScrollToTop = it }
        }

        AnimatedVisibility(
            visible = true,
            enter = slideInVertically(
                animationSpec = tween(500, easing = FastOutSlowInEasing),
                initialOffsetY = { it }
            ),
            exit = slideOutVertically(
                animationSpec = tween(500, easing = LinearOutSlowInEasing),
                targetOffsetY = { it }
            )
        ) {
            // The call's result is invoked with this AnimatedVisibilityScope as its argument.
            // Passing the shared listState lets the list's scroll position drive the button below.
            KycScreenLazyContent(
                listState = listState,
                kycState = kycState,
                onUpdateFirstName = onUpdateFirstName,
                onUpdateMiddleName = onUpdateMiddleName,
                onUpdateLastName = onUpdateLastName,
                onNationalityChange = onNationalityChange,
                onPlaceOfBirthChange = onPlaceOfBirthChange,
                onPresentAddressChange = onPresentAddressChange,
                onPermanentAddressChange = onPermanentAddressChange,
                onSourceOfIncomeChange = onSourceOfIncomeChange,
                onWorkChange = onWorkChange,
                onGenderUpdate = onGenderUpdate,
                onBirthdayChange = onBirthdayChange,
                onEmployerNameChange = onEmployerNameChange,
                onSameAddressChange = onSameAddressChange,
                onNoMiddleNameChange = onNoMiddleNameChange,
                onSubmitted = onSubmitted
            )(this)
        }

        // Visible only while the first visible item index is above 0. With index 0 the button is
        // hidden, and from index 1 onward it fades in over 300 ms and slides up by its own height.
        AnimatedVisibility(
            visible = showScrollToTop,
            enter = fadeIn(tween(300)) + slideInVertically(
                animationSpec = tween(300, easing = FastOutSlowInEasing),
                initialOffsetY = { it }
            ),
            exit = fadeOut(tween(300)) + slideOutVertically(
                animationSpec = tween(300, easing = LinearOutSlowInEasing),
                targetOffsetY = { it }
            )
        ) {
            // animateScrollToItem suspends, so it runs in the caller-supplied scope. If that scope
            // has been cancelled, the launched scroll does not run.
            FloatingActionButton(onClick = { scope.launch { listState.animateScrollToItem(0) } }) {
                Icon(Icons.Default.KeyboardArrowUp, contentDescription = null)
            }
        }
    }
}
