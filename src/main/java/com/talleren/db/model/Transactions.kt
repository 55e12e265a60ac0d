package com.talleren.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored transaction, one row of the `transactions` table (columns as GpDatabase_Impl creates
 * them). id 0 lets the database assign the next id on insert.
 */
@Entity(tableName = "transactions")
data class Transactions(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val amount: Double,
    val billDate: String,
    val billType: String,
    val businessId: String,
    val status: Int,
    val statusDesc: String,
    val subType: String
)
