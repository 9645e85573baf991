/*
 * Supplies the media repository by delegating to a component module, which is built from default
 * dependencies unless others are passed.
 */
package defpackage

/**
 * Default [ComponentProvider] implementation.
 */
class DefaultComponentProvider(
    dependencies: Dependencies = Dependencies.Default(),
    private val module: ComponentModule = ComponentModule.Default(dependencies)
) : ComponentProvider {
    override fun repository(): LocalMediaRepository {
        return module.repository()
    }
}
