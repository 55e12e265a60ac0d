package app.login

import androidx.lifecycle.viewModelScope
import app.requests.LoadBetHistoryRequest
import app.requests.LoadBillDetailRequest
import app.requests.LoadTransactionsRequest
import app.requests.ResetFilterRequest
import app.requests.LoadBillsRequest
import app.util2.CaptchaActionLambda
import com.talleren.viewmodel.HistoryViewModel
import kotlinx.coroutines.launch

/**
 * Roterar History-actions till lämpliga hjälpfunktioner.
 *
 * Flöde:
 * 1. Ta emot specifik [event].
 * 2. Starta en korutin med `launch` under `viewModelScope`.
 * 3. Anropa respektive hjälpfunktion.
 *
 * @param event Historikåtgärd som ska hanteras.
 * @param viewModel HistoryViewModel vars funktioner agerar.
 */
suspend fun HistoryActionHandler(
    event: CaptchaActionLambda,
    viewModel: HistoryViewModel
) {
    // Only this branch runs in the caller's coroutine. The others launch in viewModelScope and
    // return without waiting for the load.
    when (event) {
        // Återställer filter i UI-staten. Trigger: `ResetFilterRequest`
        ResetFilterRequest -> viewModel.filterState.emit(filterReset)

        // Ladda spelhistorik med givna parametrar. Trigger: `LoadBetHistoryRequest`
        is LoadBetHistoryRequest -> viewModel.viewModelScope.launch {
            // The launched load is tied to viewModelScope, so it keeps running after this call
            // returns and stops when the view model is cleared.
            LoadBetHistory(
                viewModel,
                event.beginDate,
                event.endDate,
                event.platformCodes
            )
        }

        // Hämta transaktionslistan. Trigger: `LoadTransactionsRequest`
        is LoadTransactionsRequest -> viewModel.viewModelScope.launch {
            // The arguments are positional and must follow LoadTransactionsPaged's parameter
            // order, with billTypes between beginDate and endDate.
            LoadTransactionsPaged(
                viewModel,
                event.beginDate,
                event.billTypes,
                event.endDate,
                event.statuses
            )
        }

        // Läs detaljerad bet-/transaktionsinformation. Trigger: `LoadBillDetailRequest`
        is LoadBillDetailRequest -> viewModel.viewModelScope.launch {
            FetchBillDetail(
                viewModel,
                event.billType,
                event.businessId
            )
        }

        // Uppdatera plattformslistan. Trigger: `LoadBillsRequest`
        LoadBillsRequest -> viewModel.viewModelScope.launch {
            // LoadBillsRequest triggers FetchPlatforms here, not a bill load.
            FetchPlatforms(viewModel)
        }
    }
}
