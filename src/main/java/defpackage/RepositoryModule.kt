/*
 * Implements StatefulSource by forwarding requestHolderHandler to a DependencyHolder2, built by
 * default from ModuleDependencies2.Default.
 */
package defpackage

internal class RepositoryModule(
    dependencies: ModuleDependencies2 = ModuleDependencies2.Default(),
    private val module: DependencyHolder2 = DependencyHolder2.Default(dependencies)
) : StatefulSource {

    override fun requestHolderHandler(): RequestHolderHandler = module.requestHolderHandler()
}
