/*
 * Prefixes cacheKey with a shared namespace, or with a per-user one when userId is given.
 */
package defpackage

internal object CacheKeys2 {

    fun buildKey(cacheKey: String, userId: String?): String {
        val namespace = when (userId) {
            null -> "vk-cache"
            else -> "vk-cache-user-${userId}"
        }

        return "${namespace}_${cacheKey}"
    }

}
