/*
 * Node exposing its module's component, read on every access. The default module wraps default
 * dependencies.
 */
package defpackage

private class ModuleBinding2(
    dependencies: Dependencies = Dependencies.Default(),
    @JvmField val module: ViewContextProvider = ViewContextProvider.Default(dependencies)
) : Node {
    override val component get() = module.component
}
