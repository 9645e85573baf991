/*
 * Default StateProvider whose create() builds a new ModuleBackedComponent on each call.
 */
package defpackage

object DefaultStateProvider : StateProvider<ResourceSource>() {

    override fun create(): ResourceSource = ModuleBackedComponent()
}
