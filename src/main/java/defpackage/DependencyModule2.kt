/*
 * Implements ModuleComponent by delegating every call to a DependencyGraph. By default, that graph
 * is built from a default ConfigProvider.
 */
package defpackage

internal class DependencyModule(
    dependencies: ConfigProvider = ConfigProvider.Default(),
    private val module: DependencyGraph = DependencyGraph.Impl(dependencies)
) : ModuleComponent by module
