/*
 * Ktor cache storage that keeps nothing. Because store discards entries, find always returns null
 * and findByUrl always returns an empty set, so every lookup misses.
 */
package defpackage

import defpackage.HttpCacheEntry
import io.ktor.client.plugins.cache.storage.HttpCacheStorage
import defpackage.Url

object NoOpVaryCache : HttpCacheStorage() {
    override fun find(url: Url, varyKeys: Map<String, String>): HttpCacheEntry? {
        return null
    }

    override fun findByUrl(url: Url): Set<HttpCacheEntry> {
        return emptySet<HttpCacheEntry>()
    }

    override fun store(url: Url, value: HttpCacheEntry) {
    }
}
