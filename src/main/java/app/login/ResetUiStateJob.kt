package app.login

import com.talleren.viewmodel.AccountViewModel

internal class ResetUiStateJob(private val viewModel: AccountViewModel)
{
    /**
     * Passes only Reset, with null first, to uiState.
     */
    suspend operator fun invoke() {
        viewModel.uiState.value = (
            AccountJobResult.Reset
        )
    }
}
