/*
 * Exposes an Android SQLiteStatement through SqlStatement, forwarding insert, plain execute and
 * update/delete calls directly to it.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement
import sqliteapi.SqlStatement

class StatementWrapper(val statement: SQLiteStatement) : ForwardingStatement(statement), SqlStatement {
    override fun executeInsert(): Long {
        return statement.executeInsert()
    }

    override fun execute() {
        statement.execute()
    }

    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }
}
