/*
 * Supplies default getters: the router from ServiceLocator, and storage and playlist source via
 * ServiceRegistry.component.get() on each call. Default overrides none of them.
 */
package defpackage

interface ServiceProvider {
    fun globalRouter(): GlobalRouter {
        return ServiceLocator.router
    }

    fun localStorage(): LocalStorageManager {
        return ServiceRegistry.component.get().localStorage()
    }

    fun playlistSource(): PlaylistSource {
        return ServiceRegistry.component.get().playlistSource()
    }

    class Default : ServiceProvider
}
