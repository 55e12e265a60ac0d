/*
 * Request for bet history between two dates, filtered by platform codes.
 */
package app.requests

import com.talleren.data.model.request.BaseRequest

data class LoadBetHistory(
    val beginDate: String,
    val endDate: String,
    val platformCodes: List<String>
) : BaseRequest()
