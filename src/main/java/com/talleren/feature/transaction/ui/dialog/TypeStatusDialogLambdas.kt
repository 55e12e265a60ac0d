/*
 * Exposes the type and status headers and dividers as shared LazyItemScope lambdas. Each lambda
 * passes its receiver to the matching object.
 */
package com.talleren.feature.transaction.ui.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object TypeStatusDialogLambdas {

    val typeTitle: @Composable LazyItemScope.() -> Unit = {
        ChooseTypeTitleLambda(this)
    }

    val typeDivider: @Composable LazyItemScope.() -> Unit = {
        TypeStatusDividerLambda(this)
    }

    val statusTitle: @Composable LazyItemScope.() -> Unit = {
        ChooseStatusTitleLambda(this)
    }

    /**
     * Uses TypeStatusSecondDividerLambda, which draws the same line as the object used by
     * typeDivider.
     */
    val statusDivider: @Composable LazyItemScope.() -> Unit = {
        TypeStatusSecondDividerLambda(this)
    }

}
