/*
 * Adapts a SqliteStatement to StatementProgram by forwarding every bind, clearBindings and close
 * call unchanged to the wrapped statement. Parameter indices therefore follow the statement's own
 * convention.
 */
package defpackage

class StatementBinder(private val statement: SqliteStatement) : StatementProgram {

    override fun bindString(index: Int, value: String) {
        statement.bindString(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
        statement.bindDouble(index, value)
    }

    override fun bindLong(index: Int, value: Long) {
        statement.bindLong(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        statement.bindBlob(index, value)
    }

    override fun bindNull(index: Int) {
        statement.bindNull(index)
    }

    override fun clearBindings() {
        statement.clearBindings()
    }

    override fun close() {
        statement.close()
    }
}
