/*
 * Coroutine context element that carries another CoroutineContext; its companion Key lets code
 * fetch it with context[CallContextElement].
 */
package defpackage

import kotlin.coroutines.CoroutineContext

class CallContextElement(val callContext: CoroutineContext) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = Key
    companion object Key : CoroutineContext.Key<CallContextElement>
}
