/*
 * Runs an undelivered-element callback and reports its failure. callUndeliveredElement sends any
 * exception, wrapped in WrappedException, to the coroutine exception handler for the context.
 * bindUndeliveredElement packages that call as a handler that ignores its Throwable.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

public fun <E> bindUndeliveredElement(
    onUndeliveredElement: (E) -> Unit,
    element: E,
    context: CoroutineContext
): (Throwable) -> Unit = { callUndeliveredElement(onUndeliveredElement, element, context) }

public fun <E> callUndeliveredElement(
    onUndeliveredElement: (E) -> Unit,
    element: E,
    context: CoroutineContext
) {
    callUndeliveredElementCatching(onUndeliveredElement, element, null)?.let { ex ->
        CoroutineExceptionHandling.handleCoroutineException(context, ex)
    }
}

internal fun <E> callUndeliveredElementCatching(
    onUndeliveredElement: (E) -> Unit,
    element: E,
    undeliveredElementException: WrappedException? = null
): WrappedException? {
    return try {
        onUndeliveredElement(element)
        undeliveredElementException
    } catch (ex: Throwable) {
        // A new wrapper is made when none was passed or the callback rethrew its cause; otherwise
        // the failure is suppressed into it.
        if (undeliveredElementException == null || undeliveredElementException.cause === ex)
            WrappedException("Exception in undelivered element handler for $element", ex)
        else {
            undeliveredElementException.addSuppressed(ex)
            undeliveredElementException
        }
    }
}
