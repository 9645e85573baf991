/*
 * Wires the proxy feature's objects. Impl takes its Dependencies by delegation, builds one
 * ProxyManager from them and offers a ViewModel factory that hands that manager to
 * ProxyConfigViewModel.
 */
package com.galnorix.vmp.feature.main.proxy.ui.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.feature.main.proxy.ui.api.ProxyManager
import com.galnorix.vmp.feature.main.proxy.ui.api.ProxyManagerImpl
import com.galnorix.vmp.feature.main.proxy.ui.screen.proxyconfig.ProxyConfigViewModel

internal interface Module : ProxyDIComponent {

    class Impl(
        private val dependencies: Dependencies,
    ) : Module, Dependencies by dependencies {

        /**
         * A new factory is built on each read, but every ViewModel it creates shares the same
         * proxyManager.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer {
                    ProxyConfigViewModel(proxyManager = proxyManager)
                }
            }

        /**
         * The manager is created on first access. Json is passed as a provider, so the holder is
         * read only when the manager calls it.
         */
        override val proxyManager: ProxyManager by lazyNone {
            ProxyManagerImpl(
                appDataStore = dataStore,
                getProxyConfigUseCase = proxyConfigUseCase,
                jsonProvider = { json }
            )
        }
    }
}
