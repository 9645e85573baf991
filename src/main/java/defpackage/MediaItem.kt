/*
 * Profile source holding an id, a display name, and an optional subtitle and image.
 */
package defpackage

class MediaItem(
    override val id: String,
    val name: String,
    val subtitle: String?,
    val image: String?,
) : ProfileSource
