/*
 * Declares a Room database with a single Transactions table at schema version 1, plus its DAO
 * accessor.
 */
package com.talleren.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.talleren.db.model.Transactions

@Database(entities = [Transactions::class], version = 1)
abstract class GpDatabase: RoomDatabase() {
    abstract fun transactionsDao(): TransactionsDao
}
