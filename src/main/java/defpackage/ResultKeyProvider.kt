/*
 * Sealed interface for components that expose a result key string.
 */
package defpackage

sealed interface ResultKeyProvider : Component {
    val resultKey: String
}
