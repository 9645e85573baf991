/*
 * Holds the TrackUrlResolver, which must be assigned before mediaRepository or libraryRepository
 * is read.
 */
package com.galnorix.vmp.plugin.vk.data.integration

object VkPluginConfig {
    lateinit var trackUrlResolver: TrackUrlResolver
}
