/*
 * Gives the settings module its collaborators by reading them from other features' component
 * holders: the global router, two VK privacy use cases from the integration component, and the app
 * Preferences DataStore from the file system component. Every property is a getter with no backing
 * field, and none is stored here.
 */
package com.galnorix.vmp.feature.vk.accout.settings.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.system.di.FileSystemComponent
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.account.VkGetAccountPrivacySettingsUseCase
import com.galnorix.vmp.vk.integration.api.usecase.account.VkSetAccountPrivacyUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder

/**
 * Зависимости для VkAccountSettingsUiComponent
 */
internal interface Dependencies {

    /**
     * Taken straight from RoutingComponentHolder.router, while the other properties go through a
     * component first.
     */
    val router: GlobalRouter
        get() = RoutingComponentHolder.router

    val accountPrivacySettingsUseCase: VkGetAccountPrivacySettingsUseCase
        get() {
            // Resolved on every read.
            val component =
                VkIntegrationDIComponentHolder.component
            return component.accountPrivacySettings
        }

    val setAccountPrivacyUseCase: VkSetAccountPrivacyUseCase
        get() {
            val component =
                VkIntegrationDIComponentHolder.component
            // Whether this is a new or a shared instance depends on what the integration component
            // returns.
            return component.setAccountPrivacy
        }

    /**
     * Module passes this store to VkAccountSettingsManagerImpl, where the broadcast flag is kept.
     */
    val dataStore: DataStore<Preferences>
        get() {
            val component =
                FileSystemComponentHolder.component
            return component.dataStoreProvider.dataStore
        }

    /**
     * Impl overrides nothing, so it takes every default getter above.
     */
    class Impl : Dependencies
}
