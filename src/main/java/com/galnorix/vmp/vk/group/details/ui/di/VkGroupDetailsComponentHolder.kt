/*
 * A singleton holder whose only own code tells its base class how to build the group details
 * component.
 */
package com.galnorix.vmp.vk.group.details.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

/**
 * Держатель компонента VkGroupDetailsComponent
 */
object VkGroupDetailsComponentHolder: FeatureComponentHolder<VkGroupDetailsComponent>() {

    override fun createComponent(): VkGroupDetailsComponent {
        return VkGroupDetailsComponentInternal()
    }
}
