/*
 * Delegates factory() to a module that, by default, is built from default dependencies.
 */
package defpackage

internal class DependencyComponent(
    dependencies: Dependencies = Dependencies.Default(),
    private val module: ComponentModule = ComponentModule.Default(dependencies),
) : FactoryComponent {

    override fun factory(): androidx.lifecycle.awhape.adullamite = module.factory()
}
