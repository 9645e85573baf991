/*
 * Forwards the public component's view model factory to a module, which by default is built from
 * the default dependencies.
 */
package com.galnorix.vmp.vk.group.details.ui.di

import androidx.lifecycle.ViewModelProvider

/**
 * Реализация внешнего интерфейса [VkGroupDetailsComponent]
 */
internal class VkGroupDetailsComponentInternal(
    dependencies: VkGroupDetailsComponentDependencies = VkGroupDetailsComponentDependencies.Impl(),
    private val module: VkGroupDetailsComponentModule = VkGroupDetailsComponentModule.Impl(dependencies)
): VkGroupDetailsComponent {

    /**
     * Read anew from the module on each access.
     */
    override val viewModelFactory: ViewModelProvider.Factory
        get() = module.viewModelFactory
}
