/*
 * Loads a catalog section by translating the SectionTitleSource section into the matching
 * CatalogRepository section and fetching it from the repository.
 */
package defpackage

class CatalogSectionLoader(
    private val catalogRepository: CatalogRepository,
) : SectionTitleSource {
    override suspend fun load(section: SectionTitleSource.Section): Any? = catalogRepository.fetchSection(
        toCatalogSection(section),
    )

    /**
     * Maps each section one-to-one by name; this when expression has no else branch, so a newly
     * added section must get a case here.
     */
    fun toCatalogSection(section: SectionTitleSource.Section): CatalogRepository.Section =
        when (section) {
            SectionTitleSource.Section.GENERAL -> CatalogRepository.Section.GENERAL
            SectionTitleSource.Section.EXPLORE -> CatalogRepository.Section.EXPLORE
            SectionTitleSource.Section.LIBRARY -> CatalogRepository.Section.LIBRARY
            SectionTitleSource.Section.UPDATES -> CatalogRepository.Section.UPDATES
        }
}
