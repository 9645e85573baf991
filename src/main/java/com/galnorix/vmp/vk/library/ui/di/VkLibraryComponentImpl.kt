/*
 * Library component whose defaults chain: default dependencies build the default module. The
 * factory is read from the module on each access.
 */
package com.galnorix.vmp.vk.library.ui.di

import androidx.lifecycle.ViewModelProvider

internal class VkLibraryComponentImpl(
    dependencies: VkLibraryComponentDependencies = VkLibraryComponentDependencies.Impl(),
    private val module: VkLibraryComponentModule = VkLibraryComponentModule.Impl(dependencies)
) : VkLibraryComponent {
    override val viewModelFactory: ViewModelProvider.Factory
        get() = module.viewModelFactory
}
