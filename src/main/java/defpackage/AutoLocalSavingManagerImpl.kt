/*
 * Watches the player's current track and playback progress, and once a track has played halfway,
 * sends it through a channel to a collector that resolves its source and saving ID and downloads
 * it with the importer into the saver. The coroutines share currentTrack and queuedTracks, and
 * none of them runs until start launches them.
 */
package defpackage

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Collections

class AutoLocalSavingManagerImpl(
    private val mediaDownloader: MediaImporter,
    private val mediaSaver: MediaSaver,
    private val localMediaSettingsManager: LocalMediaSettingsManager,
    private val playerContentManager: PlayerContentManager,
) : AutoLocalSavingManager {
    private var currentTrack: MediaTrack? = null
    private val scope = ApplicationScope
    /**
     * Holds tracks already queued, so later progress ticks don't queue one twice; it is
     * synchronized because several coroutines touch it.
     */
    private val queuedTracks: MutableSet<MediaTrack> = Collections.synchronizedSet(mutableSetOf())
    /**
     * This is a rendezvous channel, so send suspends until the collector in handleChannel takes
     * the track.
     */
    private val channel = Channel<MediaTrack>()
    private suspend fun loadMode() = localMediaSettingsManager.modeFlow().first()
    private fun MediaTrack.toMediaTrackSource() = MediaTrackSourceResolver.instance.resolve(this)
    private fun handleCurrentTrack() {
        scope.launch {
            observeCurrentTrack(playerContentManager).onEach { mediaTrack ->
                queuedTracks.remove(mediaTrack)
            }.collect {
                currentTrack = it
            }
        }
    }

    private fun MediaTrack.addToDownloadQueue() {
        // The track is marked before the mode check, so in NONE mode it is not checked again until
        // it becomes current once more.
        queuedTracks += this@addToDownloadQueue
        scope.launch {
            val mode = loadMode()
            if (mode == LocalMediaSettingsManager.Mode.NONE) return@launch
            channel.send(this@addToDownloadQueue)
        }
    }

    private fun handleCurrentTrackProgress() {
        scope.launch {
            observeCurrentTrackProgress(playerContentManager).collect { (duration, _) ->
                val mediaTrack = currentTrack ?: return@collect
                if (mediaTrack in queuedTracks) return@collect
                // Queue the track once at least half of it has been played
                if (duration.position() / 1000 * 100.0f / mediaTrack.duration() < 50.0f) return@collect
                mediaTrack.addToDownloadQueue()
            }
        }
    }

    private fun handleChannel() {
        scope.launch {
            // flatMapLatest cancels any download still running when the next track arrives.
            channel.consumeAsFlow().flatMapLatest { mediaTrack ->
                val mediaTrackSource = mediaTrack.toMediaTrackSource() ?: return@flatMapLatest emptyFlow()
                val mode = loadMode()
                val mediaSavingID =
                    mediaTrackSource.loadMediaSavingId(mediaTrack, mode == LocalMediaSettingsManager.Mode.FROM_LIBRARY)
                        ?: return@flatMapLatest emptyFlow()
                mediaDownloader.download(
                    mediaSavingID,
                    mediaTrackSource.contentProvider() as MediaContentProvider<LocalMediaItem>,
                    mediaSaver
                )
            }.collect()
        }
    }

    override fun start() {
        handleCurrentTrack()
        handleCurrentTrackProgress()
        handleChannel()
    }
}
