/*
 * Assembles the settings component by delegating every member to a Module.Impl built over default
 * Dependencies.
 */
package com.galnorix.vmp.feature.vk.accout.settings.di

internal class VkAccountSettingsUiComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies)
) : VkAccountSettingsUiComponent by module
