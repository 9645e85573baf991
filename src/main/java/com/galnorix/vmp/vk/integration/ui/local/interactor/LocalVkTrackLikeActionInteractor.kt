/*
 * Declares a shared mutable set that pairs each local track id with its library track id.
 */
package com.galnorix.vmp.vk.integration.ui.local.interactor

import com.galnorix.vmp.vk.integration.model.VkTrackFullId

interface LocalVkTrackLikeActionInteractor {
    data class Item(
        val localItemId: VkTrackFullId,
        val libraryItemId: VkTrackFullId
    )

    val items: MutableSet<Item>
}
