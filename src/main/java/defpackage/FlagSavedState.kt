/*
 * Coroutine context element, found through its companion Key, that carries a mutable flag.
 */
package defpackage

@ExperimentalCompilerApi
internal class FlagSavedState : BaseContextElement(Key) {
    var flagged = false
    companion object Key : CoroutineContext.Key<FlagSavedState>
}
