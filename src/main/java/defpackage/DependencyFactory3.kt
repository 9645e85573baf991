/*
 * Builds the module component by wrapping the given dependencies in a new ModuleComponentImpl on
 * each call.
 */
package defpackage

object DependencyFactory3 {
    fun create(dependencies: ModuleDependencies): ModuleComponent {
        return ModuleComponentImpl(dependencies)
    }
}
