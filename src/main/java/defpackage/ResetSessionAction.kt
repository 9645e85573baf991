/*
 * Single shared action that, when invoked, resets the registry returned by ActionRegistry.get().
 */
package defpackage

internal object ResetSessionAction : Function0<Unit> {
    override fun invoke() {
        ActionRegistry.get().reset()
    }
}
