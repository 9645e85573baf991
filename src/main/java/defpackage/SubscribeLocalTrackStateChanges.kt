package defpackage

// Local track states
private suspend fun PlaylistDetailsViewModel.subscribeLocalTrackStateChanges() {
    // Every local track state change triggers a full refresh, with no filtering.
    refreshState()
}
