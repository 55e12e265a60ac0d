/*
 * Request naming one bill by its type and business id.
 */
package app.requests

import com.talleren.data.model.request.BaseRequest

data class LoadBillDetail(
    val billType: String,
    val businessId: String
) : BaseRequest()
