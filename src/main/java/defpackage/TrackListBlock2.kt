/*
 * Track list block with an optional shuffle-all button tied to a block id.
 */
package defpackage

internal class TrackListBlock2(
    override val id: String,
    val shuffleAllButton: ShuffleAllButton?,
    val trackList: List<SectionItem>
) : CloseableResource {

    class ShuffleAllButton(
        val blockId: String
    )
}
