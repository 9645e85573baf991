/*
 * Exposes JSON and service providers by delegating both calls to a ServiceScope. By default, that
 * scope is built from the default dependencies.
 */
package defpackage

private class ModuleComponent5(
    dependencies: Marker13 = Marker13.Default,
    private val module: ServiceScope = ServiceScope.Default(dependencies)
) : ModuleComponent {
    override fun json(): JsonProvider = module.json()

    override fun service(): ModuleService = module.service()
}
