/*
 * Closing runs the assigned action; calling close before action is assigned throws
 * UninitializedPropertyAccessException.
 */
package defpackage

internal class ActionCloser : AutoCloseable {

    lateinit var action: Action0

    override fun close() {
        action()
    }
}
