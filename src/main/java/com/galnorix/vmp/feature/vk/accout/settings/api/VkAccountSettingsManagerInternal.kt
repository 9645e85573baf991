package com.galnorix.vmp.feature.vk.accout.settings.api

/**
 * Keeps writes off the public interface. The view model gets this type, while the component
 * exposes only the read side.
 */
interface VkAccountSettingsManagerInternal : VkAccountSettingsManager {

    /**
     * Установка статуса включение настройки отправки статуса в ВК
     * @param isEnabled включена ли настройка
     */
    suspend fun setBroadcastStatus(isEnabled: Boolean)
}
