/*
 * Turns a snippet block response into a content section. Scalar fields are copied, kind and
 * content are converted variant by variant, and each item goes through TrackApiMapper.map. Both
 * when expressions are exhaustive, so a new variant in the source types must be mapped here before
 * this compiles.
 */
package defpackage

internal object SnippetBlockItemMapper {

    fun map(block: SnippetBlockItem) = ContentSection(
        id = block.id,
        title = block.title,
        subtitle = block.subtitle,
        footer = block.footer,
        kind = mapKind(block.kind),
        content = mapContent(block.content),
        items = block.items.map(TrackApiMapper::map),
    )

    fun mapContent(content: SnippetBlockItem.Content) = when (content) {
        // Empty is a single object compared by equality; the other variants carry values, are
        // matched by type and have their fields copied in order.
        SnippetBlockItem.Content.Empty -> ContentSection.Content.Empty
        is SnippetBlockItem.Content.Pair -> ContentSection.Content.Pair(
            content.first,
            content.second
        )
        is SnippetBlockItem.Content.Single -> ContentSection.Content.Single(
            content.value
        )
        is SnippetBlockItem.Content.Dual -> ContentSection.Content.Dual(
            content.first,
            content.second
        )
    }

    fun mapKind(kind: SnippetBlockItem.Kind): ContentSection.Kind {
        return when (kind) {
            SnippetBlockItem.Kind.OTHER -> ContentSection.Kind.OTHER
            SnippetBlockItem.Kind.ALBUM -> ContentSection.Kind.ALBUM
            SnippetBlockItem.Kind.ARTIST_MIX -> ContentSection.Kind.ARTIST_MIX
            SnippetBlockItem.Kind.TRACK_MIX -> ContentSection.Kind.TRACK_MIX
            SnippetBlockItem.Kind.PLAYLIST -> ContentSection.Kind.PLAYLIST
        }
    }
}
