/*
 * Suspends while collecting the Rx progress stream, forwarding each value to applyTrackProgress.
 */
package defpackage

import kotlinx.coroutines.rx2.collect

suspend fun PlayerMainViewModel.observeTrackProgress() {
    playerService.currentTrackProgress().collect { applyTrackProgress(it) }
}
