/*
 * Pairs a track list, whose entries may be null, with an optional shuffle hash.
 */
package com.galnorix.vmp.vk.integration.model

import com.galnorix.vmp.vk.integration.model.track.VkTrack

class VkTrackList(val tracks: List<VkTrack?>, val shuffleHash: String?)
