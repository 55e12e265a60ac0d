/*
 * Runs the description through the repository's parseText, strips HTML markup in legacy mode,
 * trims the text and stores it as spinState's description.
 */
package app.wallet

import android.text.Html
import com.talleren.wallet.viewmodel.WalletViewModel

internal suspend fun parseDescription(viewModel: WalletViewModel, description: String) {
    val descriptionStr = viewModel.walletRepository.parseText(
        description
    )
    val description = Html.fromHtml(descriptionStr, Html.FROM_HTML_MODE_LEGACY).toString().trim()
    viewModel.spinState.value = viewModel.spinState.value.copy(description = description)
}
