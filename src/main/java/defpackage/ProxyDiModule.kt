/*
 * Builds the proxy feature's dependencies from shared service providers: one repository created
 * lazily on first access and then reused, plus a view-model factory for ProxyConfigViewModel.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider

interface ProxyDiModule : ProxyComponent {

    class Impl(private val dependencies: ServiceProviders) : ProxyDiModule, ServiceProviders by dependencies {
        private val proxyRepository = lazy {
            ProxyManagerImpl(settingsStore, networkClient) { connectionService }
        }

        override val repository: ProxyRepository
            get() = proxyRepository.value

        override val viewModelFactory: ViewModelProvider.Factory
            get() = ViewModelInitializers().apply {
                addInitializer(ProxyConfigViewModel::class) {
                    ProxyConfigViewModel(repository)
                }
            }.build()
    }

    class Marker
}
