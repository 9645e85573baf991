/*
 * Sealed result type: Loaded wraps one content value, while Empty carries none.
 */
package defpackage

sealed interface Loadable<out Content> {

    class Loaded<T>(val content: T) : Loadable<T>
    class Empty<T> : Loadable<T>
}
