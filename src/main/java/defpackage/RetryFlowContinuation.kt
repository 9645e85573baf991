/*
 * Decides whether a flow retries: false once attempt reaches retries, else the predicate's answer.
 */
package defpackage

private suspend fun FlowCollector2<*>.retryFlowContinuation(
    retries: Long,
    predicate: suspend (cause: Throwable) -> Boolean,
    cause: Throwable,
    attempt: Long,
): Boolean {
    if (attempt >= retries) return false
    return predicate(cause)
}
