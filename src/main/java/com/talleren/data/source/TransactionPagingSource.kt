/*
 * Supplies Paging with a customer's transactions, making one remote request per page of 20 with
 * the date range, bill types and statuses fixed at construction. Pages are numbered from 1 and
 * linked by previous and next keys. The refresh key comes from the page nearest the scroll anchor.
 * Any exception while fetching or mapping is returned as an error result rather than thrown.
 */
package com.talleren.data.source

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.talleren.data.mapper.mapTransactionDataToTransactions
import com.talleren.data.mapper.model.Transactions
import com.talleren.data.model.request.TransactionRequest

class TransactionPagingSource(
    private val remoteSource: RemoteSource,
    private val customerId: String,
    private val loginName: String,
    private val beginDate: String,
    private val billTypes: List<String>,
    private val endDate: String,
    private val statuses: List<String>
) : PagingSource<Int, Transactions>() {

    companion object {
        private const val STARTING_PAGE_INDEX = 1
    }

    /**
     * Reloads around the anchor by stepping from its nearest page's neighbour key: a page with
     * prevKey 2 yields 3, one with only nextKey 5 yields 4, and no anchor yields null.
     */
    override fun getRefreshKey(state: PagingState<Int, Transactions>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)
        return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Transactions> {
        val position = params.key ?: STARTING_PAGE_INDEX
        return try {
            val request = TransactionRequest(
                beginDate = beginDate,
                billTypes = billTypes,
                customerId = customerId,
                endDate = endDate,
                loginName = loginName,
                pageNo = position,
                pageSize = 20,
                statuses = statuses
            )
            val response = remoteSource.getTransaction(request)
            Log.d("TransactionPagingSource", "getTransaction -- Response: ${response.body}")

            val mappedData = mapTransactionDataToTransactions(response.body)

            // An empty first page is shown as a single "no data" placeholder item
            val transactionData: List<Transactions>
            val nextKey: Int?
            if (position == STARTING_PAGE_INDEX && mappedData == null) {
                transactionData = arrayListOf(
                    Transactions(isRequst = true)
                )
                nextKey = null
            } else {
                // A null mapping on any page after the first makes this throw, and the catch below
                // returns it as an error result.
                transactionData = mappedData!!
                // Paging stops on an empty page or when the server reports its last page, e.g.
                // pageNo 3 of totalPage 3 gives a null next key.
                nextKey = if (transactionData.isNotEmpty() && response.body.pageNo < response.body.totalPage)
                    position + 1
                else
                    null
            }

            // Page 1 gets no previous key, while page 4 points back to 3.
            LoadResult.Page(
                data = transactionData,
                prevKey = if (position > STARTING_PAGE_INDEX) position - 1 else null,
                nextKey = nextKey
            )

        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
