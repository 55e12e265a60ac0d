/*
 * Loads bet history in pages of 20 for one customer, date range and platform list, fetching from
 * RemoteSource with page numbers that start at 1. load turns the page key into a
 * BetHistoryRequest, maps the response body to BetHistories, and derives the previous and next
 * keys from the page number and totalPage. Any exception becomes LoadResult.Error, so the Paging
 * library shows it as a load error.
 */
package com.talleren.data.source

import androidx.paging.PagingSource
import androidx.paging.PagingState

import android.util.Log

import com.talleren.data.mapper.mapBetHistoryDataToBetHistories
import com.talleren.data.mapper.model.BetHistories
import com.talleren.data.model.request.BetHistoryRequest
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.BetHistoryData

class BetHistoryPagingSource(
    private val remoteSource: RemoteSource,
    private val customerId: String,
    private val loginName: String,
    private val beginDate: String,
    private val endDate: String,
    private val platformCodes: List<String>
) : PagingSource<Int, BetHistories>() {

    /**
     * Returning null makes a refresh call load with a null key, which load maps to page 1 rather
     * than the page in view.
     */
    override fun getRefreshKey(state: PagingState<Int, BetHistories>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BetHistories> {
        return try {
            // The key is null on the first load and on refresh, so loading starts from page 1.
            val currentPage = params.key ?: STARTING_PAGE_INDEX
            val request = BetHistoryRequest(
                beginDate = beginDate,
                customerId = customerId,
                endDate = endDate,
                loginName = loginName,
                pageNo = currentPage,
                pageSize = 20,
                platFormCodes = platformCodes
            )

            // Fetch the response
            val response: ApiResponse<BetHistoryData> = remoteSource.getBetHistory(request)
            Log.d("BetHistoryPagingSource", "getBetHistory -- Response: ${response.body}")


            // Map and provide the list of bet histories
            val betHistories = mapBetHistoryDataToBetHistories(response.body)

            // Only an empty first page gets the isRequst placeholder, while empty later pages stay
            // empty.
            val preview = if (currentPage == STARTING_PAGE_INDEX && betHistories.isEmpty()) {
                // Add an empty BetHistories item to prevent displaying the empty screen
                listOf(
                    BetHistories(
                        isRequst = true
                    )
                )
            } else {
                betHistories
            }

            // For example, page 2 gives prevKey 1 and page 1 gives null. nextKey tests
            // betHistories, not preview, so the placeholder never requests another page. With
            // pageNo 2 of totalPage 3 it returns 3, and with pageNo 3 of 3 it returns null.
            LoadResult.Page(
                data = preview,
                prevKey = if (currentPage > STARTING_PAGE_INDEX) (currentPage - 1) else null,
                nextKey = if (betHistories.isNotEmpty() && response.body.pageNo < response.body.totalPage) (currentPage + 1) else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        private const val STARTING_PAGE_INDEX = 1
    }
}
