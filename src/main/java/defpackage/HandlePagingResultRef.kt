/*
 * Callable object that passes each paging result to the view model's handlePagingResult as a
 * suspend call.
 */
package defpackage

private class HandlePagingResultRef(private val receiver: PlaylistDetailsViewModel) {
    suspend operator fun invoke(it: PagingData<List<RemoteTrack>>) {
        receiver.handlePagingResult(it)
    }
}
