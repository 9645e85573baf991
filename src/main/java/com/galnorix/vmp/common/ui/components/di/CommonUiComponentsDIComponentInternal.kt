/*
 * Implements the component by delegating to a module built from the default Dependencies; either
 * constructor argument can be passed in instead.
 */
package com.galnorix.vmp.common.ui.components.di

import androidx.lifecycle.ViewModelProvider

/**
 * Internal realization of common ui components DI component.
 */
internal class CommonUiComponentsDIComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: CommonUiComponentsDIComponentModule = CommonUiComponentsDIComponentModule.Impl(dependencies)
) : CommonUiComponentsDIComponent {
    /**
     * A getter, so every read asks the module again.
     */
    override val viewModelFactory: ViewModelProvider.Factory
        get() = module.viewModelFactory
}
