package defpackage

/**
 * Scope that runs suspending blocks inside a transaction.
 */
interface TransactionScope :  TransactionHost {
    /**
     * Result is nullable even when R is not, so callers must handle null.
     */
    suspend fun <R> transactionWithReturn(noEnclosing: Boolean,
                bodyWithReturn: suspend SuspendReturnScope<R>.() -> R): R?
    suspend fun transaction(noEnclosing: Boolean = false,
                            body: suspend TransactionBlockScope.() -> Unit): Unit?
}
