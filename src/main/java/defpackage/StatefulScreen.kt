package defpackage

import kotlin.coroutines.CoroutineContext

/** Context element that creates a state for a context and later restores the previous one. */
interface StatefulScreen<S> : CoroutineContext.Element {
    fun restoreState(context: CoroutineContext, oldState: S)
    /**
     * The returned value is what restoreState later receives as the previous state.
     */
    fun createState(context: CoroutineContext): S
}
