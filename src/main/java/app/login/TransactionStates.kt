package app.login

/** HistoryViewModel.filterState: idle, loading bets, bill detail loaded (Failed holds errors). */
object DefaultFilter : HistoryFilterState()

object Loading : HistoryFilterState()

object BillDetailLoaded : HistoryFilterState()
