package app.wallet

import androidx.lifecycle.viewModelScope
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs after a spin: reloads the spin activity and its progress, so the chances left follow the
 * spin.
 */
internal fun WalletSideEffect(viewModel: WalletViewModel): suspend CoroutineScope.() -> Unit = {
    SpinActivityUpdater(this, viewModel) {
        viewModel.viewModelScope.launch { fetchSpinProgress(viewModel) }
    }
}
