/*
 * Supplies the library first-page cache DAO and a per-user key that CacheKeys2 builds from a fixed
 * prefix and the user id.
 */
package defpackage

class LibraryFirstPageProvider(
    private val dao: EntityDao<CacheEntry<LibraryPage>>
) : PageCacheSource {
    override fun dao(): EntityDao<CacheEntry<LibraryPage>> = dao

    override fun cacheKey(userId: String): String =
        CacheKeys2.build("id.library_first_page", userId)
}
