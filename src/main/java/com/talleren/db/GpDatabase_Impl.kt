/*
 * Implements GpDatabase. Its open delegate creates, drops and validates the transactions table,
 * and the class supplies the invalidation tracker, table clearing and a lazily built DAO. When
 * Room opens the file, it calls createAllTables on a fresh database, onValidateSchema to compare
 * the live table with the expected layout, and onOpen to start change tracking. The table name
 * transactions is repeated in the create, drop, validate, tracker and clear paths, so renaming it
 * means changing every one of them.
 */
package com.talleren.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class GpDatabase_Impl : GpDatabase() {
  /**
   * The DAO is built on the first transactionsDao call and reused afterwards; lazy synchronizes
   * creation by default, so all threads share one instance.
   */
  private val _transactionsDao: Lazy<TransactionsDao> = lazy {
    TransactionsDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 must match the @Database version. The first hash is the identity hash that
    // createAllTables also writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "b0d302db26a50fb3198fe5c02aa5d427", "4e5c00e657f6296bea9a983d0fde262b") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types and NOT NULL flags here must agree with onValidateSchema. AUTOINCREMENT
        // lets the insert's nullif(?, 0) turn an id of 0 into a freshly assigned key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` REAL NOT NULL, `billDate` TEXT NOT NULL, `billType` TEXT NOT NULL, `businessId` TEXT NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `subType` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with id 42, so running this again overwrites the
        // stored hash instead of duplicating it.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b0d302db26a50fb3198fe5c02aa5d427')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `transactions`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsTransactions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, not-null, primary-key position (1 for id, 0 for every
        // other column), default value and a source flag. They must mirror the CREATE TABLE
        // statement exactly.
        _columnsTransactions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsTransactions.put("amount", TableInfo.Column("amount", "REAL", true, 0, null, 1))
        _columnsTransactions.put("billDate", TableInfo.Column("billDate", "TEXT", true, 0, null, 1))
        _columnsTransactions.put("billType", TableInfo.Column("billType", "TEXT", true, 0, null, 1))
        _columnsTransactions.put("businessId", TableInfo.Column("businessId", "TEXT", true, 0, null, 1))
        _columnsTransactions.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
        _columnsTransactions.put("statusDesc", TableInfo.Column("statusDesc", "TEXT", true, 0, null, 1))
        _columnsTransactions.put("subType", TableInfo.Column("subType", "TEXT", true, 0, null, 1))
        val _foreignKeysTransactions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTransactions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTransactions: TableInfo = TableInfo("transactions", _columnsTransactions,
            _foreignKeysTransactions, _indicesTransactions)
        // This reads the actual schema from the open connection. Any difference in columns,
        // foreign keys or indices fails validation, and the message includes both layouts.
        val _existingTransactions: TableInfo = read(connection, "transactions")
        if (!_infoTransactions.equals(_existingTransactions)) {
          return ValidationResult(false, """
              |transactions(com.talleren.db.model.Transactions).
              | Expected:
              |""".trimMargin() + _infoTransactions + """
              |
              | Found:
              |""".trimMargin() + _existingTransactions)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow or view tables, so the tracker observes only transactions for changes.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "transactions")
  }

  public override fun clearAllTables() {
    // Passing false means no foreign-key handling is done before rows are deleted from
    // transactions.
    super.performClear(false, "transactions")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(TransactionsDao::class, TransactionsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared, so this set and the migration list both stay empty at version
   * 1.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun transactionsDao(): TransactionsDao = _transactionsDao.value
}
