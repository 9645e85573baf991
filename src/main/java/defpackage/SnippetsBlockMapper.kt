/*
 * Converts a MediaCard2 into its UI model, copying the id and image and wrapping the title and
 * subtitle as text resources.
 */
package defpackage

object SnippetsBlockMapper {
    fun map(snippetsBlock: MediaCard2): SnippetsBlockUi =
        SnippetsBlockUi(
            id = snippetsBlock.id,
            title = TextResource.of(snippetsBlock.title),
            subtitle = TextResource.of(snippetsBlock.subtitle),
            image = snippetsBlock.image
        )
}
