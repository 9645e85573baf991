/*
 * Single-instance holder whose factory builds the library component with its default dependencies.
 */
package com.galnorix.vmp.vk.library.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

internal object VkLibraryComponentHolder : FeatureComponentHolder<VkLibraryComponent>() {
    override fun createComponent(): VkLibraryComponent {
        return VkLibraryComponentImpl()
    }
}
