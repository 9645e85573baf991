package com.galnorix.vmp.feature.vk.account.manager.impl.di

import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponent

/**
 * Реализация VkAccountManagerComponent
 */
internal class VkAccountManagerComponentImpl(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies)
) : VkAccountManagerComponent by module
