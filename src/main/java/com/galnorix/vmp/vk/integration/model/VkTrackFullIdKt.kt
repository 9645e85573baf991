/*
 * Converts a VkTrackFullId into TrackFullId, passing trackId then ownerId in that order.
 */
package com.galnorix.vmp.vk.integration.model

import com.galnorix.vmp.plugin.vk.data.api.media.model.TrackFullId

fun VkTrackFullId.toTrackFullId(): TrackFullId {
    return TrackFullId(this.trackId, this.ownerId)
}
