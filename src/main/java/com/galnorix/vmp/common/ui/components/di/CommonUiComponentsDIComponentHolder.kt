package com.galnorix.vmp.common.ui.components.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

/**
 * Holder for creating internal common ui components DI component.
 */
object CommonUiComponentsDIComponentHolder :
    FeatureComponentHolder<CommonUiComponentsDIComponent>() {
    /**
     * Each call builds a new internal component with default dependencies.
     */
    override fun createComponent(): CommonUiComponentsDIComponent {
        return CommonUiComponentsDIComponentInternal()
    }
}
