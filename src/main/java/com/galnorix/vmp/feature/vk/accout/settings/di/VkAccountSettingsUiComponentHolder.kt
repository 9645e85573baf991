/*
 * Global access point for the settings component, built through the createComponent override.
 */
package com.galnorix.vmp.feature.vk.accout.settings.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object VkAccountSettingsUiComponentHolder : FeatureComponentHolder<VkAccountSettingsUiComponent>() {

    /**
     * Returns a new internal component with default dependencies on every call.
     */
    override fun createComponent(): VkAccountSettingsUiComponent {
        return VkAccountSettingsUiComponentInternal()
    }
}
