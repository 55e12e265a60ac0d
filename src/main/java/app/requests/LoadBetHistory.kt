package app.requests

import app.util2.BaseRequest

/**
 * Dates stay plain strings here; no format or ordering is checked.
 */
data class LoadBetHistory(
    val beginDate: String,
    val endDate: String,
    val platformCodes: List<String>
) : BaseRequest()
