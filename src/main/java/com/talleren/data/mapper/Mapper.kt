/*
 * Flattens paged response objects into lists of per-row models for bet histories and transactions.
 * Each function copies a row's fields one-to-one and stamps the page's pageNo, pageSize, totalPage
 * and totalRow onto every element, so a caller can read paging figures from any item without
 * keeping the response.
 */
package com.talleren.data.mapper

import com.talleren.data.mapper.model.BetHistories
import com.talleren.data.mapper.model.Transactions
import com.talleren.data.model.response.BetHistoryData
import com.talleren.data.model.response.TransactionData

/**
 * Returns one BetHistories per entry of betHistoryData.data, in the same order, with isRequst left
 * at its default false. When data is empty the result is empty, so the page figures go with it.
 */
fun mapBetHistoryDataToBetHistories(betHistoryData: BetHistoryData): List<BetHistories> {
    return betHistoryData.data.map {
        BetHistories(
            betAmount = it.betAmount,
            betTime = it.betTime,
            billNo = it.billNo,
            branchName = it.branchName,
            gameKind = it.gameKind,
            gameName = it.gameName,
            gameType = it.gameType,
            gmCode = it.gmCode,
            payoutAmount = it.payoutAmount,
            payoutTime = it.payoutTime,
            platformId = it.platformId,
            playType = it.playType,
            playTypeName = it.playTypeName,
            remainAmount = it.remainAmount,
            status = it.status,
            validAmount = it.validAmount,
            winOrLose = it.winOrLose,
            pageNo = betHistoryData.pageNo,
            pageSize = betHistoryData.pageSize,
            totalPage = betHistoryData.totalPage,
            totalRow = betHistoryData.totalRow
        )
    }
}

/**
 * A null response gives null rather than an empty list, so callers can tell a missing response
 * from an empty page.
 */
fun mapTransactionDataToTransactions(data: TransactionData?): List<Transactions>? {
    if (data != null) {
        return data.data.map {
            Transactions(
                amount = it.amount,
                billDate = it.billDate,
                billType = it.billType,
                businessId = it.businessId,
                lang = it.lang,
                status = it.status,
                statusDesc = it.statusDesc,
                pageNo = data.pageNo,
                pageSize = data.pageSize,
                totalPage = data.totalPage,
                totalRow = data.totalRow
            )
        }
    }
    return null
}
