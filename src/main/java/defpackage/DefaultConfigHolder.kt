/*
 * Keeps one ManagedResourceImpl of BufferView in the companion object, shared by every caller.
 */
package defpackage

class DefaultConfigHolder {

    companion object {

        val config: ManagedResource<BufferView> = ManagedResourceImpl()

        fun reset() = Unit
    }
}
