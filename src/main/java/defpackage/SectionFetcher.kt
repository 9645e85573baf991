/*
 * Contract for a suspending load of one section page, possibly null.
 */
package defpackage

interface SectionFetcher {
    suspend fun loadSection(sectionId: String, offset: String?): PagedContent<ArtistsState>?
}
