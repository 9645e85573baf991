/*
 * Fetches one section from the ListFetcher, parses it into sections and maps each one to a
 * Snippet.
 */
package defpackage

class GetSnippetsUseCaseImpl(
    private val snippetsRepository: ListFetcher,
) : ItemsSource {
    override suspend fun getItems(): List<Snippet> {
        val section = snippetsRepository.fetch()
        val sections = SectionParser.parse(section)
        return sections.map(ContentSectionMapper::toItem)
    }
}
