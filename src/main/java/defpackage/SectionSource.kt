/*
 * Fetches one page of a section's items by offset, or null.
 */
package defpackage

interface SectionSource {
    suspend fun getSection(sectionId: String, offset: String?): PagedContent<List<Identifiable3>>?
}
