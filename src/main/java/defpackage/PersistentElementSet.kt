/*
 * Declares a screen-state contract that can copy itself and merge a coroutine context element into
 * a context.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

@DelicateApi
@ExperimentalApi
interface PersistentElementSet<S> : StatefulScreen<S> {

    fun copy(): PersistentElementSet<S>

    fun merge(
        overwritingElement: CoroutineContext.Element
    ): CoroutineContext
}
