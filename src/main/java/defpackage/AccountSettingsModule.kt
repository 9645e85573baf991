/*
 * Builds account settings dependencies: Impl forwards every ServiceProviders call to the given
 * dependencies and creates the settings manager and account interactor lazily on first use. The
 * view model factory and settingsManager() both hand out that one manager instance.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/**
 * Deps для работы с настройками аккаунта
 */
internal interface AccountSettingsModule : VkAccountSettingsApi {

    class Impl(
        dependencies: ServiceProviders,
    ) : AccountSettingsModule, ServiceProviders by dependencies {

        private val settingsManagerImpl by lazy { VkAccountSettingsManagerImpl(settingsStore()) }
        private val accountInteractor by lazy { AccountSettingsInteractor(accountRepository()) }
        /**
         * Typed as the interface for settingsManager(). It reads settingsManagerImpl, so no second
         * manager is built.
         */
        private val settingsManagerLazy = lazy<VkAccountSettingsManager> { settingsManagerImpl }

        override fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The settings manager is resolved before the other view model arguments
                val manager = settingsManagerImpl
                VkAccountSettingsViewModel(accountInteractor, router(), resourceProvider(), manager)
            }
        }

        override fun settingsManager(): VkAccountSettingsManager = settingsManagerLazy.value
    }
}
