/*
 * Narrows the generic media content provider to VK local tracks.
 */
package com.galnorix.vmp.vk.integration.ui.local

import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal

interface VkMediaContentProvider: MediaContentProvider<VkTrackLocal>
