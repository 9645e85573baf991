/*
 * Wraps a suspend block in an async trace section that is closed even when the block throws.
 */
package defpackage

suspend fun <T> traceAsync(methodName: String, cookie: Int, block: suspend () -> T): T {
    Trace.beginAsyncSection(methodName, cookie)
    try {
        return block()
    } finally {
        Trace.endAsyncSection(methodName, cookie)
    }
}
