/*
 * Builds the internal UI component by defaulting its dependencies, passing them into the module,
 * and delegating every interface member to that module.
 */
package com.galnorix.vmp.vk.integration.ui.di

internal class VkIntegrationInternalUiComponentImpl(
    dependencies: VkIntegrationInternalDependencies = VkIntegrationInternalDependencies.Impl(),
    private val module: VkIntegrationInternalModule = VkIntegrationInternalModule.Impl(
        dependencies
    )
) : VkIntegrationInternalUiComponent by module
