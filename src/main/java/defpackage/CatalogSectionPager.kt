/*
 * Loads one page for a fixed section by passing the section id and page key to the source; the
 * superclass gets "0" as its starting key.
 */
package defpackage

class CatalogSectionPager(
    private val getCatalogPageUseCase: SectionSource,
    val sectionId: String
) : PagedSource2<List<Identifiable3>>("0") {

    override suspend fun loadPage(nextPageKey: String): List<Identifiable3> {
       return getCatalogPageUseCase.getPage(sectionId, nextPageKey)
    }
}
