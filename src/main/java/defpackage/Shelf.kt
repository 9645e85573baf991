package defpackage

/**
 * A titled shelf of content items.
 */
internal class Shelf<out T : ProfileSource>(
    /**
     * Shelf id.
     */
    val id: String,
    /**
     * Shelf title.
     */
    val title: String,
    /**
     * Shelf content.
     */
    val content: List<T>,
    /**
     * Entrypoint to the shelf with more [ProfileSource]s.
     */
    val showMoreEndpoint: LabeledEntry.ShowMore?,
) : OpaqueMarker
