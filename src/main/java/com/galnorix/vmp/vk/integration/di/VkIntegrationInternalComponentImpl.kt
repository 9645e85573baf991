package com.galnorix.vmp.vk.integration.di

/**
 * Internal implementation of [VkIntegrationInternalComponent].
 */
@Suppress("RedundantVisibilityModifier")
internal class VkIntegrationInternalComponentImpl(
    dependencies: VkIntegrationInternalDependencies = VkIntegrationInternalDependencies.Impl(),
    module: VkIntegrationInternalModule = VkIntegrationInternalModule.Impl(dependencies),
) : VkIntegrationInternalComponent by module
