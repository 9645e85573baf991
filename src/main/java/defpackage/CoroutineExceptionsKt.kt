/*
 * Passes an unhandled coroutine exception to each registered handler, then to the
 * uncaught-exception path, then reports it.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    for (handler in HandlerRegistry.handlers()) {
        try {
            handler.handleException(context, exception)
        } catch (ignored: StopException) {
            // A StopException ends dispatch at once, which skips the uncaught path and the final
            // report.
            return
        } catch (e: Throwable) {
            HandlerRegistry.report(SuppressionHelper.combine(exception, e))
        }
    }
    try {
        Exceptions.handleUncaught(exception, ContextWrapper(context))
    } catch (ignored: Throwable) {
    }
    HandlerRegistry.report(exception)
}
