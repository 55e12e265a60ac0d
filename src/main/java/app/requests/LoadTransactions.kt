/*
 * Request for transactions of given bill types and statuses between two dates. Equality stays the
 * generated data-class one, while hashCode and toString are overridden.
 */
package app.requests

import com.talleren.data.model.request.BaseRequest

data class LoadTransactions(
    val billTypes: List<String>,
    val beginDate: String,
    val endDate: String,
    val statuses: List<String>
) : BaseRequest() {

    // Hashed and printed with beginDate first, unlike the constructor order
    override fun hashCode(): Int {
        // Folds each field in as 31 * h + next, so objects that are equal on all four fields still
        // hash alike.
        var result = beginDate.hashCode()
        result = 31 * result + billTypes.hashCode()
        result = 31 * result + endDate.hashCode()
        return 31 * result + statuses.hashCode()
    }

    override fun toString(): String =
        "LoadTransactions(beginDate=$beginDate, billTypes=$billTypes, endDate=$endDate, statuses=$statuses)"
}
