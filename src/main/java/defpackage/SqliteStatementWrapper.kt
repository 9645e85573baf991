/*
 * Adapts an Android SQLiteStatement to CompiledStatement by delegating each execution call
 * straight to the statement, while argument binding comes from the SqliteProgramBinder superclass.
 */
package defpackage

import android.database.sqlite.SQLiteStatement

class SqliteStatementWrapper(private val statement: SQLiteStatement) : SqliteProgramBinder(statement), CompiledStatement {
    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    override fun simpleQueryForString(): String? = statement.simpleQueryForString()

    override fun executeInsert(): Long = statement.executeInsert()

    override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()

    override fun execute() {
        statement.execute()
    }
}
