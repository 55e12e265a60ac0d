/*
 * Implements TransactionsDao against the RoomDatabase it is given, running each operation through
 * performSuspending on a connection from that database. Inserts go through a prepared adapter that
 * binds the entity's eight fields in column order. The lookup prepares its SQL, binds the
 * businessId, maps the first row to a Transactions and closes the statement. The delete steps a
 * single statement. The query runs read-only outside a transaction, while insert and delete run as
 * writes inside one.
 */
package com.talleren.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.talleren.db.model.Transactions
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class TransactionsDao_Impl(
  __db: RoomDatabase,
) : TransactionsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTransactions: EntityInsertAdapter<Transactions>
  init {
    this.__db = __db
    this.__insertAdapterOfTransactions = object : EntityInsertAdapter<Transactions>() {
      // nullif(?, 0) stores NULL when id is 0, so the AUTOINCREMENT column assigns a new key. OR
      // ABORT fails the insert on a constraint clash, such as a duplicate id.
      public override fun createQuery(): String = "INSERT OR ABORT INTO `transactions` (`id`,`amount`,`billDate`,`billType`,`businessId`,`status`,`statusDesc`,`subType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: Transactions) {
        // Bind positions 1 to 8 follow the column list in createQuery; reordering one side without
        // the other writes values into the wrong columns.
        statement.bindLong(1, entity.id.toLong())
        statement.bindDouble(2, entity.amount)
        statement.bindText(3, entity.billDate)
        statement.bindText(4, entity.billType)
        statement.bindText(5, entity.businessId)
        statement.bindLong(6, entity.status.toLong())
        statement.bindText(7, entity.statusDesc)
        statement.bindText(8, entity.subType)
      }
    }
  }

  public override suspend fun insertTransaction(transaction: Transactions): Unit = performSuspending(__db, false, true, { _connection ->
    __insertAdapterOfTransactions.insert(_connection, transaction)
  })

  public override suspend fun getTransactionByBusinessId(businessId: String): Transactions = performSuspending(__db,
      true, false, { _connection ->
    val _sql: String = "SELECT * FROM transactions WHERE businessId = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, businessId)
      // Indices are looked up by name from the prepared statement, so the column order of SELECT *
      // does not matter. A missing column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
      val _columnIndexOfBillDate: Int = getColumnIndexOrThrow(_stmt, "billDate")
      val _columnIndexOfBillType: Int = getColumnIndexOrThrow(_stmt, "billType")
      val _columnIndexOfBusinessId: Int = getColumnIndexOrThrow(_stmt, "businessId")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfStatusDesc: Int = getColumnIndexOrThrow(_stmt, "statusDesc")
      val _columnIndexOfSubType: Int = getColumnIndexOrThrow(_stmt, "subType")
      val _result: Transactions
      // With LIMIT 1 and a single step, only the first matching row is read; if several rows share
      // a businessId, whichever one SQLite returns first wins.
      if (_stmt.step()) {
        val _tmpId: Int
        // id and status are read as 64-bit values and narrowed with toInt, which keeps only the
        // low 32 bits.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpAmount: Double
        _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
        val _tmpBillDate: String
        _tmpBillDate = _stmt.getText(_columnIndexOfBillDate)
        val _tmpBillType: String
        _tmpBillType = _stmt.getText(_columnIndexOfBillType)
        val _tmpBusinessId: String
        _tmpBusinessId = _stmt.getText(_columnIndexOfBusinessId)
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
        val _tmpStatusDesc: String
        _tmpStatusDesc = _stmt.getText(_columnIndexOfStatusDesc)
        val _tmpSubType: String
        _tmpSubType = _stmt.getText(_columnIndexOfSubType)
        _result = Transactions(_tmpId,_tmpAmount,_tmpBillDate,_tmpBillType,_tmpBusinessId,_tmpStatus,_tmpStatusDesc,_tmpSubType)
      } else {
        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.talleren.db.model.Transactions>.")
      }
      _result
    } finally {
      _stmt.close()
    }
  })

  public override suspend fun deleteTransactions(): Unit = performSuspending(__db,
      false, true, { _connection ->
    val _sql: String = "DELETE FROM transactions"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // One step runs the DELETE. It removes every row but does not reset the AUTOINCREMENT
      // counter.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
