package com.galnorix.vmp.feature.vk.accout.settings.api

import kotlinx.coroutines.flow.Flow

/**
 * Хранение настроек аккаунта из ВК
 */
interface VkAccountSettingsManager {

    /** Отследить настройку отправки статуса */
    val broadcastStatusFlow: Flow<Boolean>
}
