/*
 * Exposes the view model factory of a SearchDiModule, which by default is built from default
 * Marker3 dependencies.
 */
package defpackage

class ModuleComponent2(
    dependencies: Marker3 = Marker3.Default(),
    private val module: SearchDiModule = SearchDiModule.Default(dependencies)
) : ConfigurableItem {
    override fun viewModelFactory() = module.viewModelFactory()
}
