package defpackage

private class ProvideFullTrackListRef(
    private val receiver: (List<RemoteTrack>) -> Unit
) {
    // Adapts a plain callback to a suspend function.
    suspend operator fun invoke(tracks: List<RemoteTrack>) {
        // The callback is not a suspend function, so this invoke never suspends.
        receiver(tracks)
    }
}
