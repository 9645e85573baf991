/*
 * Builds the feature's objects: the module creates the providers manager from the providers
 * registered with the collector and exposes it as the component's manager.
 */
package com.galnorix.vmp.local.media.data.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.local.media.data.LocalMediaProvidersManager
import com.galnorix.vmp.local.media.data.LocalMediaProvidersManagerImpl
import com.galnorix.vmp.local.media.data.api.LocalMediaItemProviderCollector

internal interface Module : LocalMediaDataComponent {

    class Impl(
        private val dependencies: Dependencies
    ) : Module, Dependencies by dependencies {

        /**
         * The manager is created through lazyNone from the factory below, not while the module is
         * being built.
         */
        override val providersManager: LocalMediaProvidersManager by lazyNone {
            createProvidersManager()
        }

        private fun createProvidersManager(): LocalMediaProvidersManagerImpl {
            // Takes the collector's provider list as it stands at the moment this factory runs.
            return LocalMediaProvidersManagerImpl(
                providers = LocalMediaItemProviderCollector.providers,
            )
        }
    }
}
