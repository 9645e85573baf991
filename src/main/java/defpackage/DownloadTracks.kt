/*
 * View-model extension that hands the request and chosen tracks to the download facade.
 */
package defpackage

private suspend fun PlaylistDetailsViewModel.downloadTracks(request: Request, targetTracks: List<TrackWorkStep>) {
    downloadFacade.download(request, targetTracks)
}
