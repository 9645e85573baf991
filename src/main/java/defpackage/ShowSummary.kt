/*
 * UI block holding an id, an optional show-all hash, a title and artist covers.
 */
package defpackage

class ShowSummary(
    private val id: String,
    private val showAllHash: String?,
    private val title: String,
    private val artistList: List<NamedCover>,
): UiBlock {
    override fun getId() = id
    override fun showAllHash() = showAllHash
    fun title() = title
    fun artistList() = artistList
}
