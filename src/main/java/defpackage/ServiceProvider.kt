/*
 * Each accessor forwards to another provider: DependencyFactory2, ServiceLocator, or the provider
 * that RendererSource.provider returns on every call.
 */
package defpackage

object ServiceProvider {
    fun itemsSource(): ItemsSource =
        DependencyFactory2.itemsSource()

    fun globalRouter(): GlobalRouter {
        return ServiceLocator.router
    }

    fun trackRepository(): TrackRepository =
        DependencyFactory2.trackRepository()

    fun vkAccountManager(): VkAccountManager {
        return RendererSource.provider.get().vkAccountManager()
    }
}
