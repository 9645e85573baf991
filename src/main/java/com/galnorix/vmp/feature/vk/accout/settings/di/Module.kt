/*
 * Builds the VK account settings objects and exposes them through VkAccountSettingsUiComponent. It
 * creates a settings manager over the app DataStore, a privacy dialog facade using the global
 * router, and a ViewModel factory. The same settingsManagerImpl delegate backs both the public
 * settingsManager and the ViewModel, which receives the internal type with its setter.
 */
package com.galnorix.vmp.feature.vk.accout.settings.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.feature.vk.accout.settings.api.VkAccountSettingsManager
import com.galnorix.vmp.feature.vk.accout.settings.api.VkAccountSettingsManagerImpl
import com.galnorix.vmp.feature.vk.accout.settings.screen.VkAccountSettingsViewModel
import com.galnorix.vmp.feature.vk.accout.settings.screen.facade.AudioPrivacySelectionDialogFacade

/**
 * Модуль VkAccountSettingsUiComponent
 */
internal interface Module : VkAccountSettingsUiComponent {

    /**
     * Impl delegates Dependencies, so the factories read the router, dataStore and use cases from
     * impl directly.
     */
    class Impl(val dependencies: Dependencies) : Module, Dependencies by dependencies {

        private val settingsManagerImplLazy = lazyNone { createSettingsManagerImpl(this) }
        private val settingsManagerImpl by settingsManagerImplLazy

        private val privacyDialogFacadeLazy = lazyNone { createPrivacyDialogFacade(this) }
        private val privacyDialogFacade by privacyDialogFacadeLazy

        /**
         * The public view of settingsManagerImpl. It is typed as VkAccountSettingsManager, so
         * outside callers see only the flow and not setBroadcastStatus.
         */
        private val settingsManagerLazy = lazyNone { createSettingsManager(this) }
        override val settingsManager: VkAccountSettingsManager by settingsManagerLazy

        /**
         * A new factory is built on each read of this getter. It knows only
         * VkAccountSettingsViewModel, so asking it for any other ViewModel class fails.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                addInitializer(VkAccountSettingsViewModel::class) {
                    // this@Impl names the module, because inside the initializer block plain this
                    // is the CreationExtras.
                    createViewModel(this@Impl, this)
                }
            }

        companion object {

            private fun createSettingsManagerImpl(
                impl: Impl,
            ): VkAccountSettingsManagerImpl {
                return VkAccountSettingsManagerImpl(
                    appDataStore = impl.dataStore
                )
            }

            private fun createPrivacyDialogFacade(
                impl: Impl,
            ): AudioPrivacySelectionDialogFacade {
                return AudioPrivacySelectionDialogFacade(
                    router = impl.router
                )
            }

            private fun createSettingsManager(
                impl: Impl,
            ): VkAccountSettingsManager {
                return impl.settingsManagerImpl
            }

            /**
             * The use cases are read through Dependencies getters at each ViewModel creation. Each
             * ViewModel therefore gets whatever the integration component returns at that moment.
             */
            private fun createViewModel(
                impl: Impl,
                extras: CreationExtras,
            ): VkAccountSettingsViewModel {
                return VkAccountSettingsViewModel(
                    accountSettingsManagerInternal = impl.settingsManagerImpl,
                    audioPrivacySelectionDialogFacade = impl.privacyDialogFacade,
                    getAccountPrivacySettingsUseCase = impl.accountPrivacySettingsUseCase,
                    setAccountPrivacyUseCase = impl.setAccountPrivacyUseCase
                )
            }
        }
    }
}
