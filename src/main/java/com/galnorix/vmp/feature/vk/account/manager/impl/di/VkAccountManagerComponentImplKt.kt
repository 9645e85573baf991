/*
 * Public entry point that builds the account manager component with its default dependencies and
 * module.
 */
package com.galnorix.vmp.feature.vk.account.manager.impl.di

import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponent

/**
 * Создание VkAccountManagerComponent
 */
fun createVkAccountManagerComponent(): VkAccountManagerComponent {
    return VkAccountManagerComponentImpl()
}
