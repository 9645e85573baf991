package defpackage

/**
 * A titled list of items of one [contentType], with an optional endpoint to show more.
 */
class Section<T : PlaylistItem>(
    val title: String,
    val content: List<T>,
    val contentType: ItemType,
    val showMoreEndpoint: ShowMoreEndpoint?
)
