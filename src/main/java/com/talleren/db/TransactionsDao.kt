/*
 * Declares suspend operations on the transactions table: insert one row, fetch the first row whose
 * businessId matches, and delete all rows.
 */
package com.talleren.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TransactionsDao {

    @Insert
    suspend fun insertTransaction(transaction: com.talleren.db.model.Transactions)

    /**
     * The return type is non-null, so a lookup with no match throws IllegalStateException instead
     * of returning null.
     */
    @Query("SELECT * FROM transactions WHERE businessId = :businessId LIMIT 1")
    suspend fun getTransactionByBusinessId(businessId: String): com.talleren.db.model.Transactions

    @Query("DELETE FROM transactions")
    suspend fun deleteTransactions()
}
