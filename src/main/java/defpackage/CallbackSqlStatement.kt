/*
 * Wraps a SqlStatement so that every execution also reports the SQL text and its bound arguments
 * to a query callback. Each bind call records the value in a local list and then forwards it to
 * the delegate, and clearBindings empties both. The five execute and query methods take a snapshot
 * of that list, post the callback to the supplied executor, and only then run the delegate.
 * Because the callback is posted first, it is posted even when the delegate call then throws.
 */
package defpackage

import java.io.IOException
import java.util.concurrent.Executor

class CallbackSqlStatement(
    private val delegate: SqlStatement,
    private val sqlStatement: String,
    private val queryCallbackExecutor: Executor,
    private val queryCallback: Database.QueryCallback
) : SqlStatement {

    /**
     * Mirrors the delegate's bindings by position, where slot i holds the value for bind index i +
     * 1. Unbound gaps hold null.
     */
    private val bindArgs = mutableListOf<Any?>()

    // Bind indexes start at 1; the list is padded with nulls up to the index.
    private fun bindValue(bindIndex: Int, value: Any?) {
        // Bind indexes must be 1 or greater. Index 0 gives -1 here, and the set below then throws.
        val index = bindIndex - 1
        if (index >= bindArgs.size) {
            // Example: with an empty list, bindValue(3, x) adds 3 nulls and then sets slot 2,
            // giving [null, null, x]. Rebinding a lower index only overwrites its slot.
            repeat(index - bindArgs.size + 1) { bindArgs.add(null) }
        }
        bindArgs[index] = value
    }

    override fun bindString(index: Int, value: String) {
        bindValue(index, value)
        delegate.bindString(index, value)
    }

    override fun executeUpdateDelete(): Int {
        // The copy fixes the arguments as they are now, so binds or clears made before the
        // executor runs the callback cannot change what it receives.
        val argsCopy = bindArgs.toList()
        queryCallbackExecutor.execute {
            queryCallback.onQuery(sqlStatement, argsCopy)
        }
        return delegate.executeUpdateDelete()
    }

    override fun bindDouble(index: Int, value: Double) {
        bindValue(index, value)
        delegate.bindDouble(index, value)
    }

    override fun simpleQueryForString(): String {
        val argsCopy = bindArgs.toList()
        queryCallbackExecutor.execute {
            queryCallback.onQuery(sqlStatement, argsCopy)
        }
        return delegate.simpleQueryForString()
    }

    override fun simpleQueryForLong(): Long {
        val argsCopy = bindArgs.toList()
        queryCallbackExecutor.execute {
            queryCallback.onQuery(sqlStatement, argsCopy)
        }
        return delegate.simpleQueryForLong()
    }

    override fun executeInsert(): Long {
        val argsCopy = bindArgs.toList()
        queryCallbackExecutor.execute {
            queryCallback.onQuery(sqlStatement, argsCopy)
        }
        return delegate.executeInsert()
    }

    override fun bindLong(index: Int, value: Long) {
        bindValue(index, value)
        delegate.bindLong(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        bindValue(index, value)
        delegate.bindBlob(index, value)
    }

    override fun bindNull(index: Int) {
        bindValue(index, null)
        delegate.bindNull(index)
    }

    override fun clearBindings() {
        // Clears the recorded values together with the delegate's bindings so that later callbacks
        // do not report stale arguments.
        bindArgs.clear()
        delegate.clearBindings()
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun execute() {
        val argsCopy = bindArgs.toList()
        queryCallbackExecutor.execute {
            queryCallback.onQuery(sqlStatement, argsCopy)
        }
        delegate.execute()
    }
}
