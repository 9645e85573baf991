/*
 * Loads a page of a catalog section and maps its raw items to tracks through TrackListMapper. The
 * next cursor and total count pass through unchanged.
 */
package defpackage

public class TrackListRepository(
    private val catalogRepository: CatalogRepository,
) : TrackListSource {

    override suspend fun loadTrackList(sectionId: String, offset: String): SectionContent<TrackList2> {
        val raw = catalogRepository.loadSection(sectionId, offset)
        val tracks = TrackListMapper.map(raw.items)
        return SectionContent(
            items = tracks,
            next = raw.next,
            total = raw.total,
        )
    }

}
