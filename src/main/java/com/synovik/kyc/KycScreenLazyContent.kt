/*
 * Builds the scrolling body of a KYC form as an object that can be passed wherever a composable
 * taking an AnimatedVisibilityScope is expected. The constructor captures a LazyListState, the
 * current KYCState and one callback per editable field. invoke lays these out as six LazyColumn
 * items in a fixed order, giving the state to the ID-selection item and the state plus every
 * callback to the personal-info item. Passing the same LazyListState to another composable lets
 * that composable move this list.
 */
package com.synovik.kyc

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.states.KYCState

/**
 * Implements the composable function type directly, so an instance is itself the content lambda;
 * the callbacks are only stored and forwarded, never called here.
 */
internal class KycScreenLazyContent(
    private val listState: LazyListState,
    private val kycState: KYCState,
    private val onUpdateFirstName: (String) -> Unit,
    private val onUpdateMiddleName: (String) -> Unit,
    private val onUpdateLastName: (String) -> Unit,
    private val onNationalityChange: (String) -> Unit,
    private val onPlaceOfBirthChange: (String) -> Unit,
    private val onPresentAddressChange: (String) -> Unit,
    private val onPermanentAddressChange: (String) -> Unit,
    private val onSourceOfIncomeChange: (String) -> Unit,
    private val onWorkChange: (String) -> Unit,
    private val onGenderUpdate: (String) -> Unit,
    private val onBirthdayChange: (String) -> Unit,
    private val onEmployerNameChange: (String) -> Unit,
    private val onSameAddressChange: (Boolean) -> Unit,
    private val onNoMiddleNameChange: (Boolean) -> Unit,
    private val onSubmitted: () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(
    visibilityScope: AnimatedVisibilityScope
) {
        // fillMaxSize minus 12 dp padding on each side sets the viewport; SpaceEvenly only adds
        // gaps when the items together are shorter than that viewport.
        LazyColumn(modifier = Modifier.fillMaxSize().padding(12.dp), state = listState, verticalArrangement = Arrangement.SpaceEvenly) {
            // Items render top to bottom in declaration order, and each one receives this item's
            // LazyItemScope as its receiver.
            item { ComposableSingletonsKYCScreen.`lambda-1`(this) }
            item { ComposableSingletonsKYCScreen.`lambda-2`(this) }
            // The item object is built anew each time this item recomposes, then invoked at once
            // with the item scope.
            item { IdSelectionItem(kycState)(this) }
            item { ComposableSingletonsKYCScreen.`lambda-3`(this) }
            item {
                // Arguments are positional and twelve of them share the type (String) -> Unit, so
                // swapping two would still compile but would wire a field to the wrong handler.
                PersonalInfoItem(
                    kycState,
                    onUpdateFirstName,
                    onUpdateMiddleName,
                    onUpdateLastName,
                    onNationalityChange,
                    onPlaceOfBirthChange,
                    onPresentAddressChange,
                    onPermanentAddressChange,
                    onSourceOfIncomeChange,
                    onWorkChange,
                    onGenderUpdate,
                    onBirthdayChange,
                    onEmployerNameChange,
                    onSameAddressChange,
                    onNoMiddleNameChange,
                    onSubmitted,
                )(this)
            }
            item { ComposableSingletonsKYCScreen.`lambda-4`(this) }
        }
    }
}
