/*
 * Copies id, title, subtitle and items from a MediaCard into a new MediaCard2.
 */
package defpackage

object SnippetsBlockMapper2 {

    fun map(snippetsBlock: MediaCard): MediaCard2 = MediaCard2(
        id = snippetsBlock.id,
        title = snippetsBlock.title,
        subtitle = snippetsBlock.subtitle,
        items = snippetsBlock.items
    )
}
