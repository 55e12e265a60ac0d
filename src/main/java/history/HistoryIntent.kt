package history

import com.talleren.data.model.request.BaseRequest

/**
 * What HistoryViewModel.handleIntent takes. The load requests stand in app.requests
 * (LoadBetHistory, LoadTransactions, LoadBillDetail) on BaseRequest, so the intent type is that base.
 */
typealias HistoryIntent = BaseRequest

/** Puts the filter state back to DefaultFilter. */
object ResetFilterRequest : BaseRequest()

/** Loads the game platforms for the provider filter. */
object LoadPlatformsRequest : BaseRequest()
