/*
 * Lets a plain, non-suspending track list receiver be used where a suspend callback is required.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

private class ProvideFullTrackListFunction(private val receiver: (List<VkTrackRemote>) -> Unit) : suspend (List<VkTrackRemote>) -> Unit {
    override suspend operator fun invoke(p1: List<VkTrackRemote>): Unit = receiver(p1)
}
