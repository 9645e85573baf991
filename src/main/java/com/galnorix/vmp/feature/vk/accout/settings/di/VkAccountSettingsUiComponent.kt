/*
 * Declares the settings component contract: what MvvmComponent requires plus settingsManager,
 * which exposes the broadcast flag without its setter.
 */
package com.galnorix.vmp.feature.vk.accout.settings.di

import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.feature.vk.accout.settings.api.VkAccountSettingsManager

/**
 * Компонент настроек аккаунта ВК
 */
interface VkAccountSettingsUiComponent : MvvmComponent {

    val settingsManager: VkAccountSettingsManager
}
