/*
 * Exposes the translator of a service module, which is built from default deps when none are
 * passed.
 */
package defpackage

internal class ModuleBinding(
    deps: ModuleDeps = ModuleDeps.Default(),
    private val module: ServiceModule = ServiceModule.Default(deps),
) : MediaSessionHolder {

    override val translator: Translator get() = module.translator
}
