package app.login

/** HistoryViewModel.filterState: idle, loading bets, bill detail loaded (Failed holds errors). */
object DefaultFilter : TransactionIntentBase()

object Loading : TransactionIntentBase()

object OnlinePressed : TransactionIntentBase()
