/*
 * Defines a closeable SQL driver that runs queries and statements as async values, hands out
 * transactions and notifies listeners registered under query keys.
 */
package defpackage

import java.io.Closeable

interface SqlDatabase : Closeable {
    
    /**
     * The mapper itself returns an AsyncValue, so reading rows may also be asynchronous. The
     * binders, when given, set the parameter values.
     */
    fun <R : Any> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (RowReader) -> AsyncValue<R?>,
        parameters: Int,
        binders: (ParameterBinder.() -> Unit)? = null
    ): AsyncValue<R?>

    fun addListener(queryKeys: Array<String>, listener: ObservableQuery.Listener)
    fun removeListener(queryKeys: Array<String>, listener: ObservableQuery.Listener)
    fun transaction(): AsyncValue<Transacter.Transaction>
    fun currentTransaction(): Transacter.Transaction?
    fun notifyChanged(vararg queryKeys: String)

    fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (ParameterBinder.() -> Unit)? = null
    ): AsyncValue<Long>
}
