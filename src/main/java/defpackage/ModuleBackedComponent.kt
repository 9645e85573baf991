/*
 * Delegates all of ComponentApi to a module, which is built from default dependencies unless
 * others are passed.
 */
package defpackage

internal class ModuleBackedComponent(
    dependencies: ComponentDependencies = ComponentDependencies.Default(),
    module: DefaultModule = DefaultModule.Default(dependencies),
) : ComponentApi by module
