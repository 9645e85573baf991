/*
 * Maps a track URL and user id to a resolved URL, or to null; MediaRepositoryImpl gets it from
 * VkPluginConfig.
 */
package com.galnorix.vmp.plugin.vk.data.integration

interface TrackUrlResolver {
    fun resolveUrl(trackUrl: String, userId: String): String?
}
