/*
 * Supplies a new ModuleBinding2 as the default Node on every create call.
 */
package defpackage

internal object DefaultFactory : InstanceFactory<Node>() {
    override fun create(): Node =
        ModuleBinding2()
}
