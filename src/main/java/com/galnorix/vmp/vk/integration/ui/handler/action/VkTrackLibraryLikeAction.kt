/*
 * Contract for like handling: handleLike takes any VkTrack with askBeforeDelete defaulting to
 * false, while handleRemoteLike accepts remote tracks only.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

interface VkTrackLibraryLikeAction {

    fun handleLike(track: VkTrack, askBeforeDelete: Boolean = false)

    fun handleRemoteLike(track: VkTrackRemote)
}
