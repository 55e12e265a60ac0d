package app.login

import androidx.lifecycle.viewModelScope
import app.requests.LoadBetHistory as LoadBetHistoryRequest
import app.requests.LoadBillDetail as LoadBillDetailRequest
import app.requests.LoadTransactions as LoadTransactionsRequest
import history.HistoryIntent
import history.ResetFilterRequest
import history.LoadPlatformsRequest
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
    event: HistoryIntent,
    viewModel: HistoryViewModel
) {
    // Only this branch runs in the caller's coroutine. The others launch in viewModelScope and
    // return without waiting for the load.
    when (event) {
        // Återställer filter i UI-staten. Trigger: `ResetFilterRequest`
        ResetFilterRequest -> viewModel.filterState.emit(DefaultFilter)

        // Ladda spelhistorik med givna parametrar. Trigger: `LoadBetHistoryRequest`
        is LoadBetHistoryRequest -> viewModel.viewModelScope.launch {
            // The launched load is tied to viewModelScope, so it keeps running after this call
            // returns and stops when the view model is cleared.
            loadBetHistory(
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
            loadTransactionsPaged(
                viewModel,
                event.beginDate,
                event.billTypes,
                event.endDate,
                event.statuses
            )
        }

        // Läs detaljerad bet-/transaktionsinformation. Trigger: `LoadBillDetailRequest`
        is LoadBillDetailRequest -> viewModel.viewModelScope.launch {
            fetchBillDetail(
                viewModel,
                event.billType,
                event.businessId
            )
        }

        // Uppdatera plattformslistan. Trigger: `LoadPlatformsRequest`
        LoadPlatformsRequest -> viewModel.viewModelScope.launch {
            // LoadPlatformsRequest triggers FetchPlatforms here.
            fetchPlatforms(viewModel)
        }
    }
}
