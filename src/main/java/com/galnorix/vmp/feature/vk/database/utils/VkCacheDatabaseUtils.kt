/*
 * Builds cache names: user "42" and key "tracks" give "vk-cache-user-42_tracks"; a null user gives
 * "vk-cache_tracks".
 */
package com.galnorix.vmp.feature.vk.database.utils

internal object VkCacheDatabaseUtils {

    fun buildCacheName(cacheKey: String, userId: String?): String {
        val userNamePart = if (userId == null) "vk-cache" else "vk-cache-user-$userId"
        return "${userNamePart}_$cacheKey"
    }
}
