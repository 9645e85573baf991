/*
 * Implements VkIntegrationUiComponent by building Module.Impl from the default dependencies and
 * forwarding every member to that module.
 */
package com.galnorix.vmp.vk.integration.ui.di

internal class VkIntegrationUiComponentInternal(
    dependencies: VkIntegrationUiComponentDependencies = VkIntegrationUiComponentDependencies.Impl(),
    private val module: Module = Module.Impl(
        dependencies
    )
) : VkIntegrationUiComponent by module
