/*
 * A singleton ScopeHolder whose coroutine context is read from sp4.anthophagy on every access.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

object DispatcherProvider : ScopeHolder {
    override val coroutineContext: CoroutineContext
        get() = sp4.anthophagy
}
