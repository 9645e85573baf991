/*
 * Adapts a Future to a coroutine DisposableHandle. Disposing cancels the future, but a task that
 * is already running is not interrupted.
 */
package defpackage

import java.util.concurrent.Future
import kotlinx.coroutines.DisposableHandle

private class FutureDisposableHandle(private val future: Future<*>) : DisposableHandle {
    override fun dispose() {
        future.cancel(false)
    }

    override fun toString(): String = "DisposableFutureHandle[$future]"
}
