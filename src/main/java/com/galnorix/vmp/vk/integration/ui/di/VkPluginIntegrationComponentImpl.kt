/*
 * Public implementation of VkPluginIntegrationComponent that builds
 * VkPluginIntegrationComponentModule.Impl from the dependencies object and delegates all of its
 * members to that module.
 */
package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.vmp.plugin.vk.data.di.VkPluginIntegrationComponent

class VkPluginIntegrationComponentImpl(
    dependencies: VkPluginIntegrationComponentDependencies = VkPluginIntegrationComponentDependencies.Impl,
    private val module: VkPluginIntegrationComponentModule = VkPluginIntegrationComponentModule.Impl(
        dependencies
    )
) : VkPluginIntegrationComponent by module
