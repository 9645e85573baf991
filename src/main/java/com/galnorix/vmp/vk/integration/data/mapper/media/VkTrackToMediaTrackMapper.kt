/*
 * Declares a singleton object with no members or behavior.
 */
package com.galnorix.vmp.vk.integration.data.mapper.media

object VkTrackToMediaTrackMapper
