/*
 * The default implementation delegates to its dependencies and lazily creates one storage service
 * on first access.
 */
package defpackage

interface ServiceComponent : ContentHolder3 {
    class Default(private val dependencies: Marker16) : ServiceComponent, Marker16 by dependencies {
        override val storage: StorageService by lazy {
            StorageServiceImpl()
        }
    }
}
