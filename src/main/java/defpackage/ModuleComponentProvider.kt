/*
 * Exposes a FeatureModule as a FeatureComponent, delegating both accessors to it.
 */
package defpackage

/**
 * The dependencies argument is used only when no module is passed.
 */
private class ModuleComponentProvider(
    dependencies: ModuleDependencies = ModuleDependencies.Default(),
    private val module : FeatureModule = FeatureModule.Default(dependencies)
) : FeatureComponent {
    override fun featureProvider(): FeatureProvider = module.featureProvider()
    override fun featureInteractor(): FeatureInteractor = module.featureInteractor()
}
