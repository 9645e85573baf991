/*
 * Adapts an ItemsSource to PagedSource, passing "1" to its constructor.
 */
package defpackage

class SnippetPagingLoader(private val getSnippetsUseCase: ItemsSource) : PagedSource<List<SnippetBlockItem2>>("1") {
    override suspend fun loadPage(nextPageKey: String?): PagedContent<List<SnippetBlockItem2>> {
        // Each call returns the whole getSnippets result and passes nextPageKey back unchanged as
        // nextKey.
        val snippets = getSnippetsUseCase.getSnippets()

        return PagedContent(
            items = snippets,
            nextKey = nextPageKey
        )
    }
}
