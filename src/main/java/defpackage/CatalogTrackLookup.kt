/*
 * Implements TrackLookup by converting the full id with toRef and asking
 * catalogRepository.findTrack for the matching track.
 */
package defpackage

internal class CatalogTrackLookup(
  private val catalogRepository: CatalogRepository
) : TrackLookup {

  override suspend fun lookup(trackFullId: FullPlaylistId) =
    catalogRepository.findTrack(trackFullId.toRef())
}
