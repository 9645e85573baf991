/*
 * A UI block holding a titled list of section items.
 */
package defpackage

class PlaylistSection6(
    override val id: String,
    override val showAllHash: String?,
    val title: String,
    val trackList: List<SectionItem>
) : UiBlock
