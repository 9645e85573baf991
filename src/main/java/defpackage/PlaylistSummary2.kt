/*
 * Summary of a playlist: its id, its name and an optional cover value.
 */
package defpackage

class PlaylistSummary2(
    override val id: String,
    val name: String,
    val cover: ami?,
) : SubMarker
