/*
 * Supplies a StorageService by forwarding to a ServiceComponent, which by default is built from
 * default dependencies.
 */
package defpackage

internal class DependencyGraph3(
    dependencies: Marker16 = Marker16.Default(),
    private val module: ServiceComponent = ServiceComponent.Default(dependencies)
) : ContentHolder3 {

    override fun storageService(): StorageService {
        return module.storageService()
    }
}
