/*
 * Renders the ID type picker as one lazy list entry: IDSelectionSection gets the shared KYC state
 * and the idTypes list, while any chosen type goes to a no-op handler.
 */
package com.synovik.kyc

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.synovik.kyc.model.idTypes
import com.synovik.kyc.sections.IDSelectionSection
import com.talleren.designsystem.states.KYCState

class IdSelectionItem(private val kycState: KYCState) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        IDSelectionSection(
            kycState = kycState,
            list = idTypes,
            onIdSelected = ::ignoreSelectedText
        )
    }
}

fun ignoreSelectedText(text: String) {
    // The selected ID type is not acted on here.
}
