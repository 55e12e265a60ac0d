package app.requests

import app.util2.BaseRequest

/**
 * Generated equals and hashCode use both fields, so matching loads compare equal.
 */
data class LoadBillDetail(
    val billType: String,
    val businessId: String
) : BaseRequest()
