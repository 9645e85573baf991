/*
 * Exposes a coroutine context, the only member a scope holder has to supply.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

interface ScopeHolder {
    val coroutineContext: CoroutineContext
}
