/*
 * Saves played tracks locally once enough of them has buffered. start() launches three coroutines
 * in the application scope. Two follow the player's current track and its progress, sharing the
 * current track and a set of tracks already queued. The third drains a channel of queued tracks,
 * turning each into a download through a provider.
 */
package com.galnorix.vmp.local.media.internal

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager.CachePlayedOption
import com.galnorix.vmp.local.media.api.autosave.AutoLocalSavingProviderCollector
import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.downloader.MediaDownloader
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.saver.LocalMediaSaver
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.currentTrackFlow
import com.galnorix.vmp.player.api.currentTrackProgressFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Collections

internal class AutoLocalSavingManagerImpl(
    private val mediaDownloader: MediaDownloader,
    private val mediaSaver: LocalMediaSaver,
    private val localMediaSettingsManager: LocalMediaSettingsManager,
    private val playerContentManager: PlayerContentManager
) : AutoLocalSavingManager {

    private val scope = ApplicationScope
    /**
     * Synchronized because separate coroutines touch it. Membership stops every later progress
     * tick from queueing the same track again.
     */
    private val queuedTracks: MutableSet<MediaTrack> = Collections.synchronizedSet(mutableSetOf())

    /**
     * A rendezvous channel, so send suspends until the consumer in handleChannel takes the track.
     */
    private val trackChannel = Channel<MediaTrack>()

    private var currentTrack: MediaTrack? = null

    private fun addToQueue(track: MediaTrack) {
        // Marked before the setting check, so with NONE the track still counts as queued and is
        // not offered again.
        queuedTracks.add(track)
        scope.launch {
            if (observeCachePlayedOption() == CachePlayedOption.NONE) return@launch
            trackChannel.send(track)
        }
    }

    private suspend fun observeCachePlayedOption() = localMediaSettingsManager
        .observeCachePlayedOption()
        .first()
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun handleChannel() {
        scope.launch {
            // flatMapLatest cancels an unfinished download when the next queued track arrives.
            trackChannel.consumeAsFlow()
                .flatMapLatest { track ->
                    val provider = findProvider(track) ?: return@flatMapLatest emptyFlow()

                    val isLibrary = observeCachePlayedOption() == CachePlayedOption.FROM_LIBRARY
                    // A null item means the provider declined the track, so nothing is downloaded.
                    val item = provider.autoSaveTrack(track, isLibrary) ?: return@flatMapLatest emptyFlow()
                    @Suppress("UNCHECKED_CAST")
                    val contentProvider = provider.contentProvider as MediaContentProvider<LocalMediaItem>
                    mediaDownloader.downloadMedia(item, contentProvider, mediaSaver)
                }
                .collect()
        }
    }

    /**
     * Each call launches three new collectors, so it should run once.
     */
    override fun start() {
        handleCurrentTrack()
        handleCurrentTrackProgress()
        handleChannel()
    }

    private fun handleCurrentTrack() {
        scope.launch {
            playerContentManager.currentTrackFlow()
                .onEach {
                    // Clearing the entry when a track becomes current lets a replayed track be
                    // queued again.
                    queuedTracks.remove(it)
                }
                .collect {
                    currentTrack = it
                }
        }
    }

    private fun handleCurrentTrackProgress() {
        scope.launch {
            playerContentManager.currentTrackProgressFlow().collect { progress ->
                val track = currentTrack ?: return@collect
                if (track in queuedTracks) return@collect

                // The track is queued for saving once at least half of it is reached
                val durationSec = track.duration.toFloat()
                // Example: buffered 90000 and duration 180 give 90 * 100 / 180 = 50, so the track
                // is queued.
                val percent = ((progress.first.buffered / 1000).toFloat() * 100f) / durationSec
                if (percent < 50f) return@collect
                addToQueue(track)
            }
        }
    }

    private fun findProvider(track: MediaTrack) = AutoLocalSavingProviderCollector.findProvider(track)
}
