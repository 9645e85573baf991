/*
 * Extends CoroutineScope2 with an action() accessor that returns a HolderAction.
 */
package defpackage

interface ActionHolder : CoroutineScope2 {
    fun action(): HolderAction
}
