/*
 * Requests a fixed thread pool sized threadCount from DispatcherSource.instance().
 */
package defpackage

fun DispatcherSource.createDispatcher(threadCount: Int, dispatcherName: String): CoroutineDispatcherLike {
    return DispatcherSource.instance().fixedThreadPool(threadCount)
}
