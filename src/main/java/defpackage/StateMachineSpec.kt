package defpackage

/**
 * A clause is described by an identifying object plus register, complete and cancellation
 * functions.
 */
@InternalCoroutinesApi
interface StateMachineSpec {
    // Object that identifies this clause
    fun initialState(): Any

    // Processes the result the clause was completed with
    fun onComplete(): (Any, Any?, Any?) -> Any?

    // Builds the cancellation handler for a select instance, or null when there is none
    fun onCancellation(): ((SelectInstance<*>, Any?, Any?) -> ((Throwable) -> Unit))?

    // Registers a select instance with this clause
    fun onRegister(): (Any, SelectInstance<*>, Any?) -> Unit
}
