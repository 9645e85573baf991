/*
 * Single shared diff callback for VkItemTrackUi lists; the generic base learns the concrete item
 * type through itemClass.
 */
package com.galnorix.vmp.vk.integration.ui.adapter

import com.galnorix.vmp.common.ui.recycler.diffcallback.TrackListItemDiffCallback
import com.galnorix.vmp.vk.integration.ui.model.VkItemTrackUi

object VkItemTrackUiDiffCallback:
    TrackListItemDiffCallback<VkItemTrackUi>()
{
    override val itemClass = VkItemTrackUi::class.java
}
